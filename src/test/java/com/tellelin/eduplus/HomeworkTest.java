package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellelin.eduplus.activities.dohomework.DoHomeWorkActivity;
import com.tellelin.eduplus.activities.homeworkresult.HomeWorkResultActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.myhomeworklist.MyHomeWorkListActivity;
import com.tellelin.eduplus.utils.SP4Obj;
import com.SuperKotlin.pictureviewer.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HomeworkTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        SP4Obj.saveLoginInfo(serverLogin());
    }

    // ---- helpers shared with PaperTest ----

    /** Lays the window out (as a frame would) so lists and pagers create their rows and pages. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    /** The rows a list shows, once its data has come. */
    static List<View> rows(Activity a, RecyclerView list, int count) {
        waitUntil(() -> {
            layout(a);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        layout(a);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets the page finish loading and returns the last message native sent it. */
    static JSONObject pageLoaded(WebView web) {
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        ShadowLooper.idleMainLooper();
        return lastMessage(web);
    }

    static JSONObject lastMessage(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    /** Plays the page: a call of a native handler, or a reply to native's last call. */
    static void pageCalls(WebView web, String handler, String data) {
        JSONObject m = new JSONObject();
        m.put("handlerName", handler);
        m.put("data", data);
        m.put("callbackId", "js_1");
        ((com.github.lzyzsd.jsbridge.BridgeWebView) web).send(m.toJSONString());
        ShadowLooper.idleMainLooper();
    }

    static void pageReplies(WebView web, String data) {
        JSONObject m = new JSONObject();
        m.put("responseId", lastMessage(web).getString("callbackId"));
        m.put("responseData", data);
        ((com.github.lzyzsd.jsbridge.BridgeWebView) web).send(m.toJSONString());
        ShadowLooper.idleMainLooper();
    }

    static void clickMenu(Activity a, int id) {
        Toolbar t = a.findViewById(R.id.toolbar);
        ShadowLooper.idleMainLooper();
        assertTrue(t.getMenu().performIdentifierAction(id, 0));
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static String body(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    // ---- one test a job ----

    @Test
    public void subjectsShowTheirCountsAndOpenTheList() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("parameter", "2")).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        layout(a);
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.swipeLayout) != null) {
                page = pager.getChildAt(i);
            }
        }
        List<View> rows = rows(a, page.findViewById(R.id.m_content_recyclerView), 4);
        assertEquals("语文", text(rows.get(0), R.id.m_tv_subject));
        assertEquals("3", text(rows.get(1), R.id.m_tv_number));
        rows.get(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyHomeWorkListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("subjectId", 0));
    }
}
