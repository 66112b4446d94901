// Stand-in for TopMessage's com.wizchen.topmessage.TopMessageManager: shows a success, warning or
// error message at the top of the activity in front (see TopActivityManager) and removes it after
// its duration.
package com.wizchen.topmessage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wizchen.topmessage.util.TopActivityManager;

public class TopMessageManager {

    private static final int SUCCESS_COLOR = 0xff3cb134;
    private static final int WARNING_COLOR = 0xffff9800;
    private static final int ERROR_COLOR = 0xfff44336;

    public static void showSuccess(String content) {
        showSuccess(content, null);
    }

    public static void showSuccess(String content, String title) {
        showSuccess(content, title, TopMessage.DURATION.MEDIUM);
    }

    public static void showSuccess(String content, String title, TopMessage.DURATION duration) {
        show(SUCCESS_COLOR, title, content, duration);
    }

    public static void showWarning(String content) {
        show(WARNING_COLOR, null, content, TopMessage.DURATION.MEDIUM);
    }

    public static void showError(String content) {
        show(ERROR_COLOR, null, content, TopMessage.DURATION.MEDIUM);
    }

    private static void show(int color, String title, String content, TopMessage.DURATION duration) {
        Activity activity = TopActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        final FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
        final TopMessage message = new TopMessage(activity, color, title, content);
        container.addView(message, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(message);
            }
        }, duration.millis);
    }
}
