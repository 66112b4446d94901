/*
 * Robolectric tests for the homework screens. They cover the subject page inside MainActivity, the
 * per-subject list with its three tabs, and the answering and result pages, which are web pages
 * that talk to native code through a JS bridge. Before each test a login from serverLogin is
 * stored. Helpers lay the window out at 1080×4000 so lists and pagers build their children, and
 * they play the page side of the bridge. To do so they parse the last script evaluated on the
 * WebView as native's message and feed JSON messages back through BridgeWebView.send. Tests then
 * check started intents, the server's stored submissions and the messages shown.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.tellelin.eduplus.activities.dohomework.DoHomeWorkActivity;
import com.tellelin.eduplus.activities.homeworkresult.HomeWorkResultActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.myhomeworklist.MyHomeWorkListActivity;
import com.tellelin.eduplus.fragments.homework.MainHomeWorkFragment;
import com.tellelin.eduplus.utils.SP4Obj;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.wizchen.topmessage.TopMessage;
import com.SuperKotlin.pictureviewer.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HomeworkTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        // Runs before every test, so each screen starts logged in with the server's token.
        SP4Obj.saveLoginInfo(serverLogin());
    }

    // ---- helpers shared with PaperTest ----

    /** Lays the window out (as a frame would) so lists and pagers create their rows and pages. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs force a 1080×4000 frame, and layout places it. The looper is then run so
        // work posted during layout happens too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    /** The rows a list shows, once its data has come. */
    static List<View> rows(Activity a, RecyclerView list, int count) {
        waitUntil(() -> {
            // Lays out again on every check so the RecyclerView binds data that arrived since the
            // last pass.
            layout(a);
            // the data, not the item count: an empty list shows its empty view as one item
            return list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count;
        });
        layout(a);
        List<View> out = new ArrayList<>();
        // Only rows the layout created are returned, so rows beyond the 4000 px height would be
        // missing.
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
        // No page really loads here, so the installed client's onPageFinished is called by hand.
        // The looper then runs so native's response to the finished page is evaluated.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        return lastMessage(web);
    }

    static JSONObject lastMessage(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Parses everything between the first '(' and the last ')' of the last evaluated script as
        // one JSON object. The script must therefore be a single call whose argument is that
        // object.
        return JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    /** Plays the page: a call of a native handler, or a reply to native's last call. */
    static void pageCalls(WebView web, String handler, String data) {
        // Every page-originated call uses the fixed callbackId js_1.
        send(web, "handlerName", handler, "data", data, "callbackId", "js_1");
    }

    static void pageReplies(WebView web, String data) {
        // Replies with the callbackId of native's last message, so only the most recent native
        // call can be answered.
        send(web, "responseId", lastMessage(web).getString("callbackId"), "responseData", data);
    }

    static void send(WebView web, String... keysAndValues) {
        JSONObject m = new JSONObject();
        // Arguments are read as key, value pairs. For example send(web, "responseId", "x",
        // "responseData", "y") sends {"responseId":"x","responseData":"y"}. An odd count throws on
        // the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        ((BridgeWebView) web).send(m.toJSONString());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the photo button and plays the camera: it writes a picture to the file its FileProvider Uri names. */
    static void takePhoto(Activity a) throws Exception {
        // Both permissions are granted up front so the tap goes straight to the camera intent
        // instead of a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.m_btn_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri's first path segment names the provider root: "external" maps to external
        // storage and any other root to the app's external files directory. The rest is the
        // relative path. "/external/Pictures/a.jpg" gives root "external" and, after skipping 8+2
        // characters, "Pictures/a.jpg".
        String root = out.getPathSegments().get(0);
        File file = new File(root.equals("external") ? Environment.getExternalStorageDirectory() : a.getExternalFilesDir(null),
                out.getPath().substring(root.length() + 2));
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Returns RESULT_OK with the camera intent itself, as the activity's result handler
        // receives it.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    static void clickMenu(Activity a, int id) {
        Toolbar t = a.findViewById(R.id.toolbar);
        // The menu may be filled in by posted work, so the looper runs before the item is
        // triggered. The assertion fails when no item with that id handles the action.
        ShadowLooper.idleMainLooper();
        assertTrue(t.getMenu().performIdentifierAction(id, 0));
    }

    static MaterialDialog dialog() {
        // Null when no dialog has been shown. The cast fails if the latest dialog is not a
        // MaterialDialog.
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
        layout(a);
        // The subject page is found among MainActivity's fragments by type, and its list read from
        // that fragment's view.
        View page = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainHomeWorkFragment).findFirst().get().getView();
        List<View> rows = rows(a, page.findViewById(R.id.m_content_recyclerView), 4);
        assertEquals("语文", text(rows.get(0), R.id.m_tv_subject));
        assertEquals("3", text(rows.get(1), R.id.m_tv_number));
        rows.get(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyHomeWorkListActivity.class.getName(), next.getComponent().getClassName());
        // The subject id travels as a long extra, here 2 for the second row.
        assertEquals(2L, next.getLongExtra("subjectId", 0));
    }

    /** The list of a list screen's tab (0 未提交, 1 已提交, 2 已批改), shown. */
    static RecyclerView tab(FragmentActivity a, int type) {
        ((ViewPager) a.findViewById(R.id.m_view_page)).setCurrentItem(type);
        // Changing the page and laying out lets the pager create that tab's fragment. The fragment
        // is then matched by its "type" argument.
        layout(a);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.m_content_recyclerView);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static MyHomeWorkListActivity homeworkList(long subjectId) {
        return Robolectric.buildActivity(MyHomeWorkListActivity.class,
                new Intent().putExtra("subjectId", subjectId)).setup().get();
    }

    @Test
    public void listsShowEachStateAndOpenTheRightScreen() {
        MyHomeWorkListActivity a = homeworkList(3);
        // Subject 3's unsubmitted tab has one homework, and tapping it opens the answering screen
        // with id "105".
        View open = rows(a, tab(a, 0), 1).get(0);
        assertEquals("英语词汇作业", text(open, R.id.m_homeworkName));
        open.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DoHomeWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("homeworkId"));

        View marked = rows(a, tab(a, 2), 1).get(0);
        // A marked homework shows its accuracy, 67% here, and opens the result screen with isCheck
        // set.
        assertEquals("正确率:67%", text(marked, R.id.m_accuracy));
        marked.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeWorkResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("homeworkId"));
        assertTrue(next.getBooleanExtra("isCheck", false));
    }

    static DoHomeWorkActivity doHomework(String id) {
        return Robolectric.buildActivity(DoHomeWorkActivity.class, new Intent().putExtra("homeworkId", id)).setup().get();
    }

    @Test
    public void doingHomeworkSendsChoicesAndPictures() throws Exception {
        DoHomeWorkActivity a = doHomework("103");
        WebView web = a.findViewById(R.id.WebView);
        assertEquals(UrlConstant.HTML_HOMEWORK_DETIAL, shadowOf(web).getLastLoadedUrl());
        // The first message native sends after loading is setUp, carrying the server host, the
        // homework id and the stored token.
        JSONObject setUp = pageLoaded(web);
        assertEquals("setUp", setUp.getString("handlerName"));
        JSONObject data = JSON.parseObject(setUp.getString("data"));
        assertEquals("http://127.0.0.1:60/", data.getString("host"));
        assertEquals("103", data.getString("homeworkId"));
        assertEquals(SP4Obj.getToken(), data.getString("token"));

        // The page asks native to take a handwritten answer for question 2004, which shows the pen
        // answer panel.
        pageCalls(web, "androidStartAnswer", "2004");
        assertEquals(View.VISIBLE, a.findViewById(R.id.pen_answer_view).getVisibility());
        takePhoto(a);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.m_recycler_pen_img)).getAdapter().getItemCount() == 1);
        a.findViewById(R.id.m_tv_pen_commit).performClick();
        // Submitting from the menu makes native ask the page for its answers through "submit". The
        // page's reply carries the choice answers.
        clickMenu(a, R.id.menu_commit);
        assertEquals("submit", lastMessage(web).getString("handlerName"));
        pageReplies(web, "{\"data\":[{\"questionId\":\"2001\",\"answer\":\"A\"}]}");
        waitUntil(() -> dialog() != null && dialog().getContentView().getText().toString().equals("保存作业结果成功"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(a.isFinishing());

        // The server records the submission with status 1 and two answers: the choice marked right
        // and the pen answer holding the one photo.
        assertEquals(1, server.state.submission("homework", "103", "1001").getIntValue("status"));
        List<JSONObject> answers = server.state.answersOf("1001", "homework", "103");
        assertEquals(2, answers.size());
        assertEquals("1", answers.get(0).getString("isRight"));
        assertEquals(1, answers.get(1).getJSONArray("images").size());
        MyHomeWorkListActivity list = homeworkList(2);
        // The submitted tab of subject 2 now lists two homeworks.
        assertEquals("方程综合练习", text(rows(list, tab(list, 1), 2).get(1), R.id.m_homeworkName));
    }

    @Test
    public void resultPageGetsTheMarkedStateAndOpensImages() throws Exception {
        HomeWorkResultActivity a = Robolectric.buildActivity(HomeWorkResultActivity.class,
                new Intent().putExtra("homeworkId", "101").putExtra("isCheck", true)).setup().get();
        WebView web = a.findViewById(R.id.WebView);
        assertEquals(UrlConstant.HTML_HOMEWORK_RESULT, shadowOf(web).getLastLoadedUrl());
        JSONObject d = JSON.parseObject(pageLoaded(web).getString("data"));
        assertTrue(d.getBooleanValue("isChecked"));
        // Rebuilds the content request the page would make from the setUp fields, so the marked
        // answers can be checked on the server's reply.
        String page = body(d.getString("host") + "homework/content?homeworkId=" + d.getString("homeworkId")
                + "&userId=" + d.getString("userId") + "&token=" + d.getString("token"));
        assertTrue(page, page.contains("我的答案：A") && page.contains("正确"));

        // The page asks native to open an image, which starts the picture viewer with that URL
        // first in its list.
        pageCalls(web, "androidStartImage", UrlConstant.IMAGE_HTTP + "upload/1.png");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UrlConstant.IMAGE_HTTP + "upload/1.png", next.getStringArrayListExtra("pictureviewer_urls").get(0));
    }

    // ---- rules and error paths ----

    @Test
    public void aSecondSubmissionIsAnsweredFourAndWarned() {
        // Homework 102 already has a submission, so a second submit is refused.
        DoHomeWorkActivity a = doHomework("102");
        WebView web = a.findViewById(R.id.WebView);
        pageLoaded(web);
        clickMenu(a, R.id.menu_commit);
        pageReplies(web, "{\"data\":[{\"questionId\":\"2004\",\"answer\":\"x\"}]}");
        // The refusal appears as a top message and leaves the screen open, with the stored answers
        // still at one.
        waitUntil(() -> topMessage(a).equals("作业已提交，不能重复提交"));
        assertFalse(a.isFinishing());
        assertEquals(1, server.state.answersOf("1001", "homework", "102").size());
    }

    static String topMessage(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Scans the content view's children for a TopMessage and reads its last child as the
        // message text, or returns the empty string when none is present.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TopMessage) {
                ViewGroup m = (ViewGroup) content.getChildAt(i);
                return ((TextView) m.getChildAt(m.getChildCount() - 1)).getText().toString();
            }
        }
        return "";
    }
}
