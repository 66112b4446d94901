/*
 * Robolectric tests of the wrong-question book and the drill screens, which read and change the
 * server's state directly. Before each test, the wrong-question list is rebuilt from clones of the
 * seeded list, so marks made by one test do not reach the next. MainpageActivity is also set up
 * until the subject list is saved. Helpers lay out RecyclerViews so rows can be tapped, pick
 * choices in filter popups, read a list's adapter data, and wait for a list's refresh to end. The
 * drill tests play the page's side of the JS bridge: sentToPage parses the last JavaScript the
 * WebView evaluated, reply answers it by its callbackId, and drillAnswer finds what the server
 * stored.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelin.eduplus.activities.accuradrill.AccuradrillActivity;
import com.tellelin.eduplus.activities.accuradrilldate.AccuradrilldateActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.wrongconsoli.WrongconsoliActivity;
import com.tellelin.eduplus.activities.wrongconsolidate.WrongconsolidateActivity;
import com.tellelin.eduplus.beans.QuestionErrorRecord;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class WrongTest extends ServerTestBase {

    @Before
    public void loginWithBaseData() throws Exception {
        // Holding the state's lock while the list is cleared and refilled keeps the server from
        // answering from a half-built list. Holding the same lock is how the offline-choices test
        // below keeps answers from arriving.
        synchronized (server.state) {
            server.state.wrongQuestions.clear();
            // Each seed row is cloned, so a test that sets isMastered changes the copy and leaves
            // the seed list unchanged.
            server.state.list("wrongQuestions").forEach(w -> server.state.wrongQuestions.add((JSONObject) w.clone()));
        }
        SP4Obj.saveLoginInfo(serverLogin());
        // The page is set up so that it loads the subject list. The wait below makes sure the list
        // is saved before any test runs.
        Robolectric.buildActivity(MainpageActivity.class).setup();
        waitUntil(() -> SP4Obj.getSubjectList() != null);
    }

    /**
     * A RecyclerView has view holders only for laid-out rows; findViewHolderForAdapterPosition
     * gives null for any other position. Measuring and laying out at a fixed 1080 by 6000 gives
     * the rows room to be created.
     */
    static void clickRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work the click posted, such as starting the next activity.
        ShadowLooper.idleMainLooper();
    }

    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps tab i of MainActivity's bottom bar and returns the page's list. */
    static RecyclerView tab(MainActivity main, int i) {
        // The tab container's first child holds one view per tab, so i is the tab's position.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        click(bar.getChildAt(i));
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.m_content_recyclerView);
    }

    /**
     * Searches the view tree depth first. It is true if any TextView's text contains the given
     * text. A view that is neither a TextView nor a ViewGroup gives false.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the adapter's data, not its items. With no data the adapter still counts one item,
     * as the empty-subject test shows, so use this list for row counts.
     */
    static List<QuestionErrorRecord> rows(WrongconsolidateActivity a) {
        RecyclerView rv = a.findViewById(R.id.m_ry_wrong);
        return ((BaseQuickAdapter<QuestionErrorRecord, ?>) rv.getAdapter()).getData();
    }

    static List<Long> ids(WrongconsolidateActivity a) {
        return rows(a).stream().map(QuestionErrorRecord::getQustionId).collect(Collectors.toList());
    }

    /** Opens a filter popup and picks the row with the given text; the list reloads. */
    static void filter(WrongconsolidateActivity a, int filterId, String choice) {
        click(a.findViewById(filterId));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = (ListView) popup.getContentView();
        // Clicks every row whose item equals choice, passing i as both position and id. If nothing
        // matches, the popup stays open and the assertion below fails.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i).equals(choice)) {
                lv.performItemClick(null, i, i);
            }
        }
        // Picking a choice dismisses the popup.
        assertFalse(popup.isShowing());
    }

    static WrongconsolidateActivity openList(String subject) {
        return openList(Robolectric.buildActivity(WrongconsolidateActivity.class, new Intent().putExtra("subject", subject)));
    }

    static WrongconsolidateActivity openList(ActivityController<WrongconsolidateActivity> c) {
        WrongconsolidateActivity a = c.setup().get();
        // The refresh indicator stops once the first load is done, so rows can be read after this
        // returns.
        waitUntil(() -> !((SwipeRefreshLayout) a.findViewById(R.id.m_swipeLayout)).isRefreshing());
        return a;
    }

    @Test
    public void wrongQuestionTabOpensTheSubjectsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = tab(main, 3);
        // Nine subject tiles. Row 1 starts the list with subject "2", as a string extra.
        assertEquals(9, tiles.getAdapter().getItemCount());
        clickRow(tiles, 1);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(WrongconsolidateActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("subject"));
    }

    @Test
    public void eachFilterNarrowsTheWrongQuestionList() {
        WrongconsolidateActivity a = openList("2");
        // Subject 2 starts with four seeded wrong questions.
        waitUntil(() -> rows(a).size() == 4);
        filter(a, R.id.m_tv_knowledge, "有理数");
        // Each filter keeps its choice until it is changed. Knowledge 有理数 gives 2002 and 2005, and
        // adding state 未掌握 leaves 2002. Setting knowledge back to 全部 with type 解答题 still filters
        // on 未掌握, giving 2004. Switching to 已掌握 empties the list. Setting type back to 全部 leaves
        // the mastered 2005.
        waitUntil(() -> ids(a).equals(Arrays.asList(2002L, 2005L)));
        assertEquals("有理数", ((TextView) a.findViewById(R.id.m_tv_knowledge)).getText().toString());
        filter(a, R.id.m_tv_state, "未掌握");
        waitUntil(() -> ids(a).equals(Collections.singletonList(2002L)));
        filter(a, R.id.m_tv_knowledge, "全部");
        filter(a, R.id.m_tv_question_type, "解答题");
        waitUntil(() -> ids(a).equals(Collections.singletonList(2004L)));
        filter(a, R.id.m_tv_state, "已掌握");
        waitUntil(() -> rows(a).isEmpty());
        filter(a, R.id.m_tv_question_type, "全部");
        waitUntil(() -> ids(a).equals(Collections.singletonList(2005L)));

        // Only the toolbar's back button closes the screen, not a tap on its title.
        click(a.findViewById(R.id.toolbar));
        assertFalse(a.isFinishing());
        // This layout is the toolbar's back button.
        click(a.findViewById(R.id.m_left_layout));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSubjectWithoutWrongQuestionsShowsAnEmptyList() {
        WrongconsolidateActivity a = openList("6");
        assertTrue(rows(a).isEmpty());
        // The one counted item is not a row, since rows(a) is empty.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.m_ry_wrong)).getAdapter().getItemCount());
    }

    @Test
    public void oneWrongQuestionIsShownAndMarkedMastered() {
        WrongconsolidateActivity list = openList("1");
        waitUntil(() -> rows(list).size() == 1);
        clickRow(list.findViewById(R.id.m_ry_wrong), 0);
        Intent i = shadowOf(list).getNextStartedActivity();
        // Row 0 passes the question id as the string "1002", not as a number.
        assertEquals("1002", i.getStringExtra("questionId"));

        WrongconsoliActivity a = Robolectric.buildActivity(WrongconsoliActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.WebView);
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        // The page data that was loaded carries the question's id in a data-qid attribute.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("data-qid=\"1002\""));
        // The right-hand button marks the question mastered. The server's record then has
        // isMastered "1", and the screen closes.
        click(a.findViewById(R.id.m_right_layout));
        waitUntil(a::isFinishing);
        assertEquals("1", server.state.wrongQuestions.stream()
                .filter(w -> w.getString("questionId").equals("1002")).findFirst().get().getString("isMastered"));
    }

    @Test
    public void aMasteredQuestionMovesToTheMasteredFilter() {
        ActivityController<WrongconsolidateActivity> c = Robolectric.buildActivity(WrongconsolidateActivity.class,
                new Intent().putExtra("subject", "3"));
        // The controller is kept so the same list can be paused and resumed after another screen
        // changes the server.
        WrongconsolidateActivity a = openList(c);
        filter(a, R.id.m_tv_state, "已掌握");
        waitUntil(() -> ids(a).equals(Collections.singletonList(3001L)));
        WrongconsoliActivity one = Robolectric.buildActivity(WrongconsoliActivity.class,
                new Intent().putExtra("questionId", "3002").putExtra("subjectId", "3")).setup().get();
        click(one.findViewById(R.id.m_right_layout));
        waitUntil(one::isFinishing);
        // Resuming reloads the list: 3002, just marked, now shows before 3001 under the mastered
        // filter.
        c.pause().resume();
        waitUntil(() -> ids(a).equals(Arrays.asList(3002L, 3001L)));
    }

    @Test
    public void filtersOpenBeforeTheirChoicesArrive() {
        synchronized (server.state) { // the stand-in answers nothing yet
            // With the server's answers held back by the lock, each filter popup still opens, with
            // zero choices. So the popups do not wait for their choices to load.
            WrongconsolidateActivity a = Robolectric.buildActivity(WrongconsolidateActivity.class,
                    new Intent().putExtra("subject", "2")).setup().get();
            for (int filter : new int[]{R.id.m_tv_knowledge, R.id.m_tv_question_type}) {
                click(a.findViewById(filter));
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                assertEquals(0, ((ListView) popup.getContentView()).getAdapter().getCount());
                popup.dismiss();
            }
        }
        StoreTest.idleCalls();
    }

    @Test
    public void drillPointsStopRefreshingOffline() {
        // Even when requests fail offline, the refresh indicator must still stop, which is all the
        // wait below checks.
        offline();
        AccuradrillActivity points = Robolectric.buildActivity(AccuradrillActivity.class,
                new Intent().putExtra("subject", "2")).setup().get();
        waitUntil(() -> !((SwipeRefreshLayout) points.findViewById(R.id.m_swipeLayout)).isRefreshing());
    }

    @Test
    public void drillFromTheTabToSubmittedAnswers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4, row 1 opens the drill for subject "2".
        clickRow(tab(main, 4), 1);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals("2", i.getStringExtra("subject"));

        AccuradrillActivity points = Robolectric.buildActivity(AccuradrillActivity.class, i).setup().get();
        RecyclerView rv = points.findViewById(R.id.m_ry_accura);
        // Subject 2 has two knowledge points. Row 0 passes kpId "201".
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        clickRow(rv, 0);
        i = shadowOf(points).getNextStartedActivity();
        assertEquals("201", i.getStringExtra("kpId"));

        AccuradrilldateActivity drill = Robolectric.buildActivity(AccuradrilldateActivity.class, i).setup().get();
        WebView web = drill.findViewById(R.id.WebView);
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("data-qid=\"2001\""));
        // The shadow WebView runs no page, so the page-finished callback is called here by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);

        // Only the growth in drill answers is checked, since the count already includes others.
        long before = server.state.answers.stream().filter(x -> x.getString("kind").equals("drill")).count();
        click(drill.findViewById(R.id.m_right_layout));
        // Tapping submit makes the app call the page's "submit" handler. The test reads that call
        // and answers it as the page would, with the chosen answers.
        JSONObject call = sentToPage(web);
        assertEquals("submit", call.getString("handlerName"));
        ((com.github.lzyzsd.jsbridge.BridgeWebView) web).send(JSON.toJSONString(reply(call,
                "{\"data\":[{\"questionId\":\"2001\",\"answer\":\"A\"},{\"questionId\":\"2002\",\"answer\":\"C\"}],"
                        + "\"subjectId\":\"2\",\"kpId\":\"201\"}")));
        // the seed and other cases hold drill answers of their own: wait for these two
        waitUntil(() -> server.state.answers.stream().filter(x -> x.getString("kind").equals("drill")).count() == before + 2);
        // 2001 answered A is stored as right ("1"); 2002 answered C is stored as wrong ("0").
        assertEquals("1", drillAnswer("2001").getString("isRight"));
        assertEquals("0", drillAnswer("2002").getString("isRight"));
    }

    @Test
    public void aWrongDrillAnswerEntersTheWrongQuestionBookOfItsSubject() {
        AccuradrilldateActivity drill = Robolectric.buildActivity(AccuradrilldateActivity.class,
                new Intent().putExtra("subjectId", "2").putExtra("kpId", "201")).setup().get();
        WebView web = drill.findViewById(R.id.WebView);
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        click(drill.findViewById(R.id.m_right_layout));
        ((com.github.lzyzsd.jsbridge.BridgeWebView) web).send(JSON.toJSONString(reply(sentToPage(web),
                "{\"data\":[{\"questionId\":\"2001\",\"answer\":\"C\"}],\"subjectId\":\"2\",\"kpId\":\"201\"}")));
        // A wrong answer (C) to 2001 adds it to subject 2's book as unmastered. Its source names
        // the knowledge point.
        waitUntil(() -> server.state.wrongQuestions.stream().anyMatch(w -> w.getString("questionId").equals("2001")));
        JSONObject added = server.state.wrongQuestions.stream().filter(w -> w.getString("questionId").equals("2001")).findFirst().get();
        assertEquals("0", added.getString("isMastered"));
        assertEquals("精准训练：有理数", added.getString("source"));

        WrongconsolidateActivity a = openList("2");
        // Four seeded rows plus the new one.
        waitUntil(() -> rows(a).size() == 5);
        click(a.findViewById(R.id.m_tv_question_type));
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<Object> offered = new java.util.ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            offered.add(types.getAdapter().getItem(i));
        }
        // The type choices start with the same 全部 choice that filter matches.
        assertEquals(Arrays.asList("全部", "单选题", "填空题", "解答题"), offered);
        // The popup is already open, so position 1 (单选题) is clicked directly instead of through
        // filter.
        types.performItemClick(null, 1, 1);
        filter(a, R.id.m_tv_knowledge, "有理数");
        filter(a, R.id.m_tv_state, "未掌握");
        // 2001 and 2002 are the two rows left once the type, knowledge and state choices are all
        // applied.
        waitUntil(() -> ids(a).size() == 2);
        assertTrue(ids(a).containsAll(Arrays.asList(2001L, 2002L)));
    }

    @Test
    public void clearWipesTheDrillPenCanvas() throws Exception {
        AccuradrilldateActivity drill = Robolectric.buildActivity(AccuradrilldateActivity.class,
                new Intent().putExtra("subjectId", "2").putExtra("kpId", "201")).setup().get();
        WebView web = drill.findViewById(R.id.WebView);
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        ((com.github.lzyzsd.jsbridge.BridgeWebView) web).send("{\"handlerName\":\"androidStartAnswer\",\"data\":\"2005\",\"callbackId\":\"js_1\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, drill.findViewById(R.id.pen_answer_view).getVisibility());
        click(drill.findViewById(R.id.m_btn_add));
        drill.onDrawingDataChange(0, 10, 10, 1);
        drill.onDrawingDataChange(2, 40, 40, 2);
        // mPaths is private, so it is read by reflection. The two drawing events above make one
        // path.
        Field paths = com.tellelin.eduplus.freedrawview.FreeDrawView.class.getDeclaredField("mPaths");
        paths.setAccessible(true);
        Object canvas = drill.findViewById(R.id.m_free_draw_view);
        assertEquals(1, ((List<?>) paths.get(canvas)).size());
        click(drill.findViewById(R.id.m_btn_clear));
        assertTrue(((List<?>) paths.get(canvas)).isEmpty());
    }

    @Test
    public void aKnowledgePointWithoutDrillQuestionsWarnsAndLoadsNoPage() {
        AccuradrilldateActivity drill = Robolectric.buildActivity(AccuradrilldateActivity.class,
                new Intent().putExtra("subjectId", "5").putExtra("kpId", "500")).setup().get();
        // Waits for the warning text anywhere in the window. No page data is ever loaded.
        waitUntil(() -> shows(drill.getWindow().getDecorView(), "该知识点暂无练习题"));
        assertNull(shadowOf((WebView) drill.findViewById(R.id.WebView)).getLastLoadData());
    }

    static JSONObject sentToPage(WebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The evaluated JavaScript wraps the message in a call. The JSON between the first '(' and
        // the last ')' is parsed: for f({"a":1}), that is {"a":1}.
        return JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    static JSONObject reply(JSONObject call, String data) {
        JSONObject r = new JSONObject();
        // The call's callbackId goes back as responseId, so the bridge can match the reply to the
        // waiting callback.
        r.put("responseId", call.getString("callbackId"));
        r.put("responseData", data);
        return r;
    }

    static JSONObject drillAnswer(String questionId) {
        return server.state.answers.stream().filter(x -> x.getString("kind").equals("drill")
                && x.getString("questionId").equals(questionId)).reduce((p, q) -> q).get();
    }
}
