/*
 * Drives the bookshelf, the PDF reader, the exercise-set screen and its results screen end to end
 * against the in-process server, and checks what the app sent by reading the server's state. Each
 * test builds activities with Robolectric and uses waitUntil until the server's answers reach the
 * screen. It then clicks views, toolbar items or dialog buttons. The JS-bridge pages are played by
 * pageCalls and reply, which push bridge messages into the BridgeWebView. The class-wide server
 * keeps its data between tests, so the login hook puts back what the tests change before each one.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.royole.drawinglib.interfaces.IDrawingDataListener;
import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.tellelin.eduplus.activities.bookexamlist.BookExamListActivity;
import com.tellelin.eduplus.activities.dotestquestion.TestQuestionActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.readingbooks.ReadingBooksActivity;
import com.tellelin.eduplus.activities.testqueationresult.TestQuestionResultActivity;
import com.tellelin.eduplus.beans.BookShelfBean;
import com.tellelin.eduplus.fragments.bookshelf.MainBookshelfFragment;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShelfTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        // the server lives for the whole class: undo what the tests change
        server.state.answers.removeIf(x -> x.getString("kind").equals("book") && x.getString("refId").equals("12"));
        // Index 1 is the shelf row that readingSavesProgressAndTheShelfShowsIt moves to 0.6;
        // without this reset the next test would see 已读60%.
        server.state.shelf("1001").get(1).put("readProgress", 0.3f);
        // serverLogin makes the server issue a new token, so the token stored here is the one it
        // currently accepts.
        SP4Obj.saveLoginInfo(serverLogin());
    }

    // ---- the jobs ----

    @Test
    public void shelfListsOwnedBooksSearchesAndFilters() {
        // Built only so that the subject list gets stored in SP4Obj; the wait after it holds until
        // that has happened, before the shelf and its subject drawer are opened.
        Robolectric.buildActivity(MainpageActivity.class).setup();
        waitUntil(() -> SP4Obj.getSubjectList() != null && !SP4Obj.getSubjectList().isEmpty());
        MainActivity main = openShelf();
        RecyclerView list = shelfList(main, 0);
        // Shelf page 0 holds one owned book. Its list fills only after the server's answer is run
        // on the main looper, hence the wait rather than an immediate read.
        waitUntil(() -> adapter(list).getData().size() == 1);
        assertEquals("初一数学同步练习", ((BookShelfBean) adapter(list).getData().get(0)).getBookName());

        // Page 1 lists the book whose progress the login hook reset to 0.3, shown as 已读30%.
        tabOfShelf(main, 1);
        RecyclerView guides = shelfList(main, 1);
        waitUntil(() -> adapter(guides).getData().size() == 1);
        // Lays out the list; before that getChildAt(0) returns null because the RecyclerView has
        // created no child views yet.
        settle();
        assertEquals("已读30%", text(guides.getChildAt(0), R.id.m_tv_progress));

        Fragment type1 = shelfPage(main, 1);
        View page = type1.getView();
        ((EditText) page.findViewById(R.id.m_et_keyword)).setText("物理");
        // Searching for 物理 matches nothing on this page, so the list empties.
        page.findViewById(R.id.m_tv_search).performClick();
        waitUntil(() -> adapter(guides).getData().isEmpty());
        ((SwipeRefreshLayout.OnRefreshListener) type1).onRefresh(); // pulled down: the keyword goes
        waitUntil(() -> adapter(guides).getData().size() == 1);

        // Opens the filter drawer; settle lays out its subject grid before the first subject
        // button is clicked.
        page.findViewById(R.id.m_btn_seach).performClick();
        settle();
        ((RecyclerView) page.findViewById(R.id.sc_recyclerView)).getChildAt(0).findViewById(R.id.btn_subject).performClick(); // 语文
        page.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> adapter(guides).getData().isEmpty());
    }

    @Test
    public void readingSavesProgressAndTheShelfShowsIt() {
        MainActivity main = openShelf();
        tabOfShelf(main, 1);
        RecyclerView guides = shelfList(main, 1);
        waitUntil(() -> adapter(guides).getData().size() == 1);
        settle();
        guides.getChildAt(0).performClick();
        // Taken as a for-result start, because the same intent is handed back to receiveResult
        // below, once the reader has finished.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;

        ReadingBooksActivity reader = Robolectric.buildActivity(ReadingBooksActivity.class, open).setup().get();
        PDFView pdf = reader.findViewById(R.id.pdfview);
        // The PDF has 5 pages; once loaded, the reader has moved to the saved offset 0.3.
        waitUntil(() -> pdf.getPageCount() == 5);
        settle();
        assertEquals(0.3f, pdf.getPositionOffset(), 0.001f);
        assertEquals("100.00%", text(reader.getWindow().getDecorView(), R.id.tvProgress));

        // Reading moves on to 0.6; the back press sends that progress to the server before the
        // reader finishes, which is what the server-side assertion after the wait checks.
        pdf.setPositionOffset(0.6f, true);
        reader.onBackPressed();
        waitUntil(reader::isFinishing);
        assertEquals(0.6f, server.state.shelf("1001").get(1).getFloatValue("readProgress"), 0.001f);
        // Activities built separately by Robolectric do not pass results to each other, so the
        // reader's result code and intent are delivered to the shelf by hand; the row then shows
        // 已读60%.
        shadowOf(main).receiveResult(open, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        settle();
        assertEquals("已读60%", text(guides.getChildAt(0), R.id.m_tv_progress));

        guides.getChildAt(0).performClick();
        reader = Robolectric.buildActivity(ReadingBooksActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        PDFView again = reader.findViewById(R.id.pdfview);
        waitUntil(() -> again.getPageCount() == 5);
        settle();
        // From here every request fails inside the interceptor with an IOException, so saving
        // progress fails.
        offline();
        reader.onBackPressed(); // the progress cannot be saved, but the book still closes
        waitUntil(reader::isFinishing);
    }

    @Test
    public void aQuestionBookListsItsSetsAndOpensOne() {
        // Page 0's book is a question book; clicking it starts BookExamListActivity with a plain
        // startActivity, not for a result.
        MainActivity main = openShelf();
        RecyclerView list = shelfList(main, 0);
        waitUntil(() -> adapter(list).getData().size() == 1);
        settle();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BookExamListActivity.class.getName(), open.getComponent().getClassName());

        BookExamListActivity sets = Robolectric.buildActivity(BookExamListActivity.class, open).setup().get();
        RecyclerView rv = sets.findViewById(R.id.recyclerView);
        // The book has two sets; the second row is chapter three's set, which starts
        // TestQuestionActivity with beId 12 and bookId 1, the ids openSet uses.
        waitUntil(() -> adapter(rv).getData().size() == 2);
        settle();
        assertEquals("第三章 一元一次方程 练习", text(rv.getChildAt(1), R.id.m_tv_subject));
        rv.getChildAt(1).performClick();
        Intent set = shadowOf(sets).getNextStartedActivity();
        assertEquals(TestQuestionActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("12", set.getStringExtra("beId"));
        assertEquals("1", set.getStringExtra("bookId"));
    }

    @Test
    public void anExerciseSetIsAnsweredWithPenAndPhotoAndCommitted() throws Exception {
        // CAMERA is granted on top of the permissions freshProcess grants, because the photo
        // button below starts the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestQuestionActivity a = openSet("12");
        assertTrue(page(a).contains("data-qid=\"2004\""));
        BridgeWebView web = a.findViewById(R.id.WebView);

        // The page asks to answer question 2004 by pen, which shows the pen panel.
        pageCalls(web, "androidStartAnswer", "2004");
        assertEquals(View.VISIBLE, a.findViewById(R.id.pen_answer_view).getVisibility());
        a.findViewById(R.id.m_btn_add).performClick();
        settle();
        // The activity itself is the drawing listener, so a down, move and up stroke is fed
        // straight to it; save then turns the stroke into the question's first picture.
        IDrawingDataListener pad = a;
        pad.onDrawingDataChange(MotionEvent.ACTION_DOWN, 10, 10, 1);
        pad.onDrawingDataChange(MotionEvent.ACTION_MOVE, 60, 40, 2);
        pad.onDrawingDataChange(MotionEvent.ACTION_UP, 90, 50, 3);
        a.findViewById(R.id.m_btn_save).performClick();
        settle();

        a.findViewById(R.id.m_btn_photo).performClick();
        // The camera is not run: the test writes three bytes to the file named by EXTRA_OUTPUT's
        // last path segment under external storage's temp folder, then reports RESULT_OK with no
        // data.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), "temp/" + out.getLastPathSegment());
        try (FileOutputStream f = new FileOutputStream(photo)) {
            f.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // Empties the started-activity queue, so that started(a) at the end reads the activity the
        // result dialog opens.
        shadowOf(a).clearNextStartedActivities();
        RecyclerView pics = a.findViewById(R.id.m_recycler_pen_img);
        // Two pictures for 2004: the pen drawing and the photo.
        waitUntil(() -> adapter(pics).getData().size() == 2);
        a.findViewById(R.id.m_tv_pen_commit).performClick();
        settle();

        // The commit item makes the activity ask the page for its answers; the reply gives B for
        // choice question 2003. The server then stores two answers: the choice, judged right
        // ("1"), and the pen answer carrying both pictures.
        menu(a, R.id.menu_commit);
        reply(web, "{'data':[{'questionId':'2003','answer':'B'}],'beId':'12'}");
        waitUntil(() -> answers12().size() == 2);
        List<JSONObject> answers = answers12();
        assertEquals("1", answers.get(0).getString("isRight"));
        assertEquals(2, answers.get(1).getJSONArray("images").size());
        // The success dialog's negative button, 查看结果, opens the results screen.
        waitUntil(() -> "试卷保存成功".equals(dialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick(); // 查看结果
        assertEquals(TestQuestionResultActivity.class.getName(), started(a));
    }

    @Test
    public void resultsShowImagesAndTakeTheSelfMarks() {
        JSONArray images = new JSONArray();
        images.add("http://127.0.0.1:90/upload/x.png");
        // Seeds one answer for question 2004 of set 12 with a single image URL; its answerId is
        // what the self-mark reply below refers to.
        String answerId = server.state.addAnswer("1001", "book", "12", "2004", "", images, "", "").getString("answerId");
        TestQuestionResultActivity a = openResults("12");
        BridgeWebView web = a.findViewById(R.id.WebView);
        // The results page is loaded from the server's data, so the wait is for its HTML to
        // contain 自评 before load callbacks are fired.
        waitUntil(() -> page(a).contains("自评"));
        loaded(web);
        // The page asks to view an image, which starts ImagePagerActivity.
        pageCalls(web, "androidStartImage", "http://127.0.0.1:90/upload/x.png");
        assertEquals(ImagePagerActivity.class.getName(), started(a));

        // Commit makes two calls to the page: the first, answered true, is the check that every
        // answer is marked (false gives 请评阅所有题目 in
        // selfMarkingSendsNothingUntilEveryAnswerIsMarked). The second gets the marks, here
        // setting the seeded answer to 0. The reloaded page then shows that mark checked.
        menu(a, R.id.menu_commit);
        reply(web, "true");
        reply(web, "[{'answerId':'" + answerId + "','isRight':'0'}]");
        waitUntil(() -> "0".equals(answers12().get(0).getString("isRight")));
        waitUntil(() -> page(a).contains("value=\"0\" checked"));
    }

    // ---- rules and error paths ----

    @Test
    public void zoomStepsBy20Between80And400() {
        TestQuestionActivity a = openSet("12");
        android.webkit.WebSettings settings = ((BridgeWebView) a.findViewById(R.id.WebView)).getSettings();
        menu(a, R.id.menu_shrinkn);
        menu(a, R.id.menu_shrinkn);
        // Two shrinks end at 80, the lower bound asserted here.
        assertEquals(80, settings.getTextZoom());
        menu(a, R.id.menu_enlarge);
        assertEquals(100, settings.getTextZoom());
        // At 20 a step, 16 enlarges from 100 would reach 420, so 400 shows the zoom stops at the
        // upper limit.
        for (int i = 0; i < 16; i++) menu(a, R.id.menu_enlarge);
        assertEquals(400, settings.getTextZoom());
    }

    @Test
    public void aRejectedCommitCanBeSentAgain() {
        TestQuestionActivity a = openSet("12");
        BridgeWebView web = a.findViewById(R.id.WebView);
        menu(a, R.id.menu_commit);
        // An answer list with no beId is refused with 试卷保存失败，请重试; its positive button, 重新提交, makes
        // the activity ask the page again, and the second reply is stored.
        reply(web, "{'data':[]}");
        waitUntil(() -> "试卷保存失败，请重试".equals(dialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // 重新提交
        settle();
        reply(web, "{'data':[{'questionId':'2003','answer':'A'}],'beId':'12'}");
        waitUntil(() -> answers12().size() == 1);
        // Answer A for 2003 is judged wrong, unlike B in
        // anExerciseSetIsAnsweredWithPenAndPhotoAndCommitted.
        assertEquals("0", answers12().get(0).getString("isRight"));
    }

    @Test
    public void penPicturesStayWithTheirQuestion() {
        TestQuestionActivity a = openSet("12");
        BridgeWebView web = a.findViewById(R.id.WebView);
        pageCalls(web, "androidStartAnswer", "2004");
        RecyclerView pics = a.findViewById(R.id.m_recycler_pen_img);
        // Two pictures for 2004; the offsets by i only make the two strokes differ.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.m_btn_add).performClick();
            settle();
            a.onDrawingDataChange(MotionEvent.ACTION_DOWN, 10 + i, 10, 1);
            a.onDrawingDataChange(MotionEvent.ACTION_UP, 80, 40 + i, 2);
            a.findViewById(R.id.m_btn_save).performClick();
            settle();
        }
        assertEquals(2, adapter(pics).getData().size());
        // Clicking a picture selects it; remove then deletes that one, leaving one.
        pics.getChildAt(0).performClick();
        settle();
        a.findViewById(R.id.m_btn_remove).performClick();
        settle();
        assertEquals(1, adapter(pics).getData().size());

        // the page opens another question: the open one keeps its picture
        pageCalls(web, "androidStartAnswer", "2003");
        assertTrue(adapter(pics).getData().isEmpty());
        a.findViewById(R.id.m_tv_pen_commit).performClick();
        settle();
        menu(a, R.id.menu_commit);
        // No choice answers are sent, yet the pen answer for 2004 is stored with its one picture.
        reply(web, "{'data':[],'beId':'12'}");
        waitUntil(() -> answers12().size() == 1);
        JSONObject answer = answers12().get(0);
        assertEquals("2004", answer.getString("questionId"));
        assertEquals(1, answer.getJSONArray("images").size());
    }

    @Test
    public void selfMarkingSendsNothingUntilEveryAnswerIsMarked() {
        // Seeds an unmarked answer (isRight ""), which the page must mark before commit sends
        // anything.
        server.state.addAnswer("1001", "book", "12", "2004", "x = 5", new JSONArray(), "", "");
        TestQuestionResultActivity a = openResults("12");
        BridgeWebView web = a.findViewById(R.id.WebView);
        waitUntil(() -> page(a).contains("自评"));
        loaded(web);
        menu(a, R.id.menu_commit);
        // False from the page's check stops the commit with 请评阅所有题目.
        reply(web, "false");
        assertEquals("请评阅所有题目", dialogText());
        menu(a, R.id.menu_commit);
        reply(web, "true");
        // An empty marks list shows 无提交内容, and the seeded answer stays unmarked on the server.
        reply(web, "[]");
        assertTrue(shows(a, "无提交内容"));
        assertEquals("", answers12().get(0).getString("isRight"));
    }

    @Test
    public void resultsOfASetNotYetAnsweredSaySo() {
        // Set 21 has no answers for this user, so the screen offers only to leave; 取消 finishes it.
        TestQuestionResultActivity a = openResults("21");
        waitUntil(() -> "还没有作答这套练习".equals(dialogText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick(); // 取消
        assertTrue(a.isFinishing());
    }

    // ---- helpers ----

    private static void settle() {
        // Advances the main looper's clock by 200 ms and runs what falls due, including delayed UI
        // work. Unlike waitUntil, it does not wait for background network threads.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static MainActivity openShelf() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 of the tab view is the strip of tabs, and its child 1 is the shelf tab.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        bar.getChildAt(1).performClick();
        settle();
        return main;
    }

    /**
     * Found by type rather than by position in the fragment list; a missing shelf fails with a
     * message instead of a NullPointerException.
     */
    private static MainBookshelfFragment shelf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainBookshelfFragment) return (MainBookshelfFragment) f;
        }
        throw new AssertionError("no shelf");
    }

    private static void tabOfShelf(MainActivity main, int i) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shelf(main).getView().findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(i).performClick();
        settle();
    }

    private static Fragment shelfPage(MainActivity main, int type) {
        for (Fragment f : shelf(main).getChildFragmentManager().getFragments()) {
            // Shelf pages tell themselves apart by their "type" argument: the tests use 0 for the
            // question-book page and 1 for the page with read progress.
            if (f.getArguments().getInt("type") == type) return f;
        }
        throw new AssertionError("no shelf page " + type);
    }

    private static RecyclerView shelfList(MainActivity main, int type) {
        return shelfPage(main, type).getView().findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches any TextView whose text contains the given text, ignoring
        // case, under the content view.
        a.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a showing MaterialDialog, so waitUntil can poll this
        // before any dialog exists or after one closed.
        return d instanceof MaterialDialog && d.isShowing() ? String.valueOf(((MaterialDialog) d).getContentView().getText()) : null;
    }

    private static List<JSONObject> answers12() {
        return server.state.answersOf("1001", "book", "12");
    }

    private static String started(Activity a) {
        // Removes the next started activity from the queue; with none queued, getComponent fails
        // with a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static TestQuestionResultActivity openResults(String beId) {
        return Robolectric.buildActivity(TestQuestionResultActivity.class, new Intent().putExtra("beId", beId)).setup().get();
    }

    /** The page calls a native handler. */
    private static void pageCalls(BridgeWebView web, String handler, String data) {
        // Builds a bridge message with handlerName, data and callbackId; nanoTime makes each
        // callbackId new.
        JSONObject m = new JSONObject();
        m.put("handlerName", handler);
        m.put("data", data);
        m.put("callbackId", "js_" + System.nanoTime());
        web.send(m.toJSONString());
        settle();
    }

    private static TestQuestionActivity openSet(String beId) {
        TestQuestionActivity a = Robolectric.buildActivity(TestQuestionActivity.class,
                new Intent().putExtra("bookId", "1").putExtra("beId", beId)).setup().get();
        // Waits for loadData to have received the page's HTML, then reports the page as loaded so
        // the bridge calls below can run.
        waitUntil(() -> page(a).contains("<html>"));
        loaded(a.findViewById(R.id.WebView));
        return a;
    }

    private static String page(Activity a) {
        // String.valueOf turns a missing load into the text "null", so contains checks just stay
        // false while polling.
        return String.valueOf(shadowOf((android.webkit.WebView) a.findViewById(R.id.WebView)).getLastLoadData().data);
    }

    /** The page has loaded (the answer may come before the test could ask for load callbacks). */
    private static void loaded(BridgeWebView web) {
        // Both the client callbacks and onPageFinished are run, because the page may have loaded
        // before the test could wait for those callbacks.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        settle();
    }

    private static void menu(Activity a, int id) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when the menu has no item with that id, so a
        // missing item fails here.
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        settle();
    }

    /** Answers, as the page, the last call the activity sent it (' stands for "). */
    private static void reply(BridgeWebView web, String data) {
        // The JSON argument of the activity's last call is taken as the text between the first '('
        // and the last ')' of the evaluated script; its callbackId becomes the responseId.
        String script = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject call = JSONObject.parseObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        JSONObject r = new JSONObject();
        r.put("responseId", call.getString("callbackId"));
        // Every single quote becomes a double quote, so the tests can write JSON without escaping.
        r.put("responseData", data.replace('\'', '"'));
        web.send(r.toJSONString());
        settle();
    }
}
