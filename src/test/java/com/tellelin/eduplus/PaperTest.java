/*
 * Tests the test-evaluation screens against the test server: the paper list with its paging, the
 * answering screen whose WebView page talks to the app through bridge messages, and the result
 * page. The bridge helpers, along with tab, rows, text, dialog and clickMenu, are statically
 * imported from HomeworkTest; they play the page's side by reading the app's last message and
 * sending replies. After a submission, the server's state is read to check the stored status and
 * answers. A login is saved before each test.
 */
package com.tellelin.eduplus;

import static com.tellelin.eduplus.HomeworkTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tellelin.eduplus.activities.dotestevaluation.DoTestEvaluationActivity;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.testevaluation.TestEvaluationActivity;
import com.tellelin.eduplus.activities.testevaluationresults.TestEvaluationResultsActivity;
import com.tellelin.eduplus.beans.Evaluation;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PaperTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        SP4Obj.saveLoginInfo(serverLogin());
    }

    /**
     * Builds the Intent a paper screen expects, with an Evaluation parsed by Gson from JSON text,
     * so a test sets only the fields it needs, such as pcId and peName.
     */
    static Intent with(String evaluation) {
        return new Intent().putExtra("evaluation", new Gson().fromJson(evaluation, Evaluation.class));
    }

    @Test
    public void listsLoadTenThenMoreAndOpenTheTest() {
        MainpageActivity home = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        home.findViewById(R.id.kscp).performClick();
        // The main page tile only has to start the list screen; the list is then built directly
        // without that Intent.
        assertEquals(TestEvaluationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        server.state.submissions.remove("paper/210/1001"); // the seed's eleven open papers, whichever test ran first
        TestEvaluationActivity a = Robolectric.buildActivity(TestEvaluationActivity.class).setup().get();
        RecyclerView list = tab(a, 0);
        // the first page of ten may be followed by the second within one idle of the main looper
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 10);
        // Eleven rows means the first page of ten was followed by at least one more from the next
        // page; the first row is paper 202 with four questions.
        List<View> rows = rows(a, list, 11);
        assertEquals("期中模拟测试:数学", text(rows.get(0), R.id.m_test_evaluation_name));
        assertEquals("共4道题", text(rows.get(0), R.id.m_nums));
        rows.get(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DoTestEvaluationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(202, ((Evaluation) next.getSerializableExtra("evaluation")).getPcId());
    }

    @Test
    public void doingATestSubmitsChoicesAndPictures() throws Exception {
        DoTestEvaluationActivity a = Robolectric.buildActivity(DoTestEvaluationActivity.class,
                with("{\"pcId\":210,\"peName\":\"随堂练习卷1\"}")).setup().get();
        WebView web = a.findViewById(R.id.WebView);
        // Once its page reports that it has loaded, the answering screen sends it setup data
        // holding the paper id as the string "210" and the server host.
        assertEquals(UrlConstant.HTML_PAPER_DETIAL, shadowOf(web).getLastLoadedUrl());
        JSONObject setUp = JSON.parseObject(pageLoaded(web).getString("data"));
        assertEquals("210", setUp.getString("pcId"));
        assertEquals(UrlConstant.HTML_HTTP, setUp.getString("host"));

        // The page asks to answer question 2004 with a photo; the picture taken appears as one
        // thumbnail in the pen image list.
        pageCalls(web, "androidStartAnswer", "2004");
        takePhoto(a);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.m_recycler_pen_img)).getAdapter().getItemCount() == 1);
        // Commit first sends checkForm, and only after the page replies that every subjective
        // question has an answer and the objective ones are checked does the app send submit.
        clickMenu(a, R.id.menu_commit);
        assertEquals("checkForm", lastMessage(web).getString("handlerName"));
        pageReplies(web, "{\"subjectiveIdArray\":[\"2004\"],\"objectiveChecked\":true}");
        assertEquals("submit", lastMessage(web).getString("handlerName"));
        // The page's reply to submit carries the objective answers; the app uploads them with the
        // photo and then finishes.
        pageReplies(web, "{\"data\":[{\"questionId\":\"2001\",\"answer\":\"B\"}]}");
        waitUntil(a::isFinishing);

        // The server now marks paper 210 as submitted (status 1); answer B to question 2001 is
        // stored as not right, and the second answer carries the one image.
        assertEquals(1, server.state.submission("paper", "210", "1001").getIntValue("status"));
        List<JSONObject> answers = server.state.answersOf("1001", "paper", "210");
        assertEquals("0", answers.get(0).getString("isRight"));
        assertEquals(1, answers.get(1).getJSONArray("images").size());
        TestEvaluationActivity list = Robolectric.buildActivity(TestEvaluationActivity.class).setup().get();
        // The submitted paper now appears in the second tab, in row 1.
        assertEquals("随堂练习卷1:数学", text(rows(list, tab(list, 1), 2).get(1), R.id.m_test_evaluation_name));
    }

    @Test
    public void resultPageGetsTheMarkedStateAndOpensImages() {
        TestEvaluationResultsActivity a = Robolectric.buildActivity(TestEvaluationResultsActivity.class,
                with("{\"pcId\":201}").putExtra("isChecked", true)).setup().get();
        WebView web = a.findViewById(R.id.WebView);
        assertEquals(UrlConstant.HTML_PAPER_RESULT, shadowOf(web).getLastLoadedUrl());
        JSONObject d = JSON.parseObject(pageLoaded(web).getString("data"));
        assertEquals("201", d.getString("pcId"));
        assertTrue(d.getBooleanValue("isChecked"));
        // When the page asks to show an image URL, the app opens the image pager.
        pageCalls(web, "androidStartImage", UrlConstant.IMAGE_HTTP + "upload/2.png");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unansweredQuestionsAreMarkedAndAnEmptyPaperIsNotSent() {
        DoTestEvaluationActivity a = Robolectric.buildActivity(DoTestEvaluationActivity.class,
                with("{\"pcId\":205}")).setup().get();
        WebView web = a.findViewById(R.id.WebView);
        pageLoaded(web);
        clickMenu(a, R.id.menu_commit);
        // With objectiveChecked false, the app sends the unanswered ids back in a notice and shows
        // a warning dialog before anything is submitted.
        pageReplies(web, "{\"subjectiveIdArray\":[\"4003\"],\"objectiveChecked\":false}");
        JSONObject notice = lastMessage(web);
        assertEquals("notice", notice.getString("handlerName"));
        assertEquals("[\"4003\"]", notice.getString("data"));
        assertEquals("请检查试卷，有未作答试题", dialog().getContentView().getText().toString());

        // The dialog's positive button carries on to submit; an empty answer list then brings up a
        // second dialog, and nothing is sent, so the paper's status on the server stays 0.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("submit", lastMessage(web).getString("handlerName"));
        pageReplies(web, "{\"data\":[]}");
        assertEquals("没有任何题目作答，请作答。", dialog().getContentView().getText().toString());
        assertEquals(0, server.state.submission("paper", "205", "1001").getIntValue("status"));
    }
}
