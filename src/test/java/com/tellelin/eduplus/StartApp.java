package com.tellelin.eduplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start command (start.sh): with the server stand-in running as its own process, Robolectric
 * creates MyApp from the manifest and then the launcher activity, MainpageActivity. It prints the
 * texts the first screen shows and saves a screenshot to target/start-screen.png. Not a test: surefire
 * runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainpageActivity a = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        for (int i = 0; i < 150 && SP4Obj.getSubjectList() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            // time for the banner image to arrive
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = a.getWindow().getDecorView();
        System.out.println("== first screen: " + a.getClass().getSimpleName());
        printTexts(root);
        System.out.println("== base data stored: " + SP4Obj.getSubjectList().size() + " subjects, "
                + SP4Obj.getStageList().size() + " stages");
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start-screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("== screenshot: target/start-screen.png");
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
