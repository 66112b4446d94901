/*
 * Tests the study report screen against the test server. Before each test a login is saved, and
 * the main page is built and polled until the subject list is stored, which the report's title
 * popup lists. Figures on screen are compared with answer counts taken straight from the server's
 * state, so the expectations follow the seed data rather than fixed numbers. Subjects are switched
 * through the title popup, and one test adds an answer on the server to see the report change.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.studyreport.StudyReportActivity;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import eduserver.State;

public class ReportTest extends ServerTestBase {

    @Before
    public void loginWithBaseData() throws Exception {
        SP4Obj.saveLoginInfo(serverLogin());
        Robolectric.buildActivity(MainpageActivity.class).setup();
        // The subject list stored by the main page must be in place before a report opens.
        waitUntil(() -> SP4Obj.getSubjectList() != null);
    }

    static String text(StudyReportActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The answers the server holds for the seed student in a subject. */
    static long answers(String subjectId) {
        // Counts every stored answer of student 1001 in the subject, whatever kind it was given
        // in; the report's question count shows this number followed by 道.
        return server.state.answers.stream().filter(x -> x.getString("studentId").equals("1001")
                && x.getString("subjectId").equals(subjectId)).count();
    }

    /** Taps the title and picks a subject from the popup; the report reloads. */
    static void pick(StudyReportActivity a, int position) {
        a.findViewById(R.id.m_Middle_title).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is a list of subjects; clicking a row must also dismiss the popup.
        WrongTest.clickRow((RecyclerView) popup.getContentView(), position);
        assertFalse(popup.isShowing());
    }

    static StudyReportActivity open() {
        StudyReportActivity a = Robolectric.buildActivity(StudyReportActivity.class).setup().get();
        // the first subject, 语文, is shown at start
        waitUntil(() -> text(a, R.id.tv_content_question_number).equals(answers("1") + "道"));
        StoreTest.idleCalls(); // and its test chart's answer, which must not land after the next subject's
        return a;
    }

    @Test
    public void reportTileOpensTheFirstSubjectsReport() {
        MainpageActivity home = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        home.findViewById(R.id.xqbg).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(StudyReportActivity.class.getName(), i.getComponent().getClassName());

        StudyReportActivity a = open();
        assertEquals("语文", text(a, R.id.m_Middle_title));
        // The first subject's pie chart already has data once its figures are in.
        assertNotNull(((PieChart) a.findViewById(R.id.chart1)).getData());
    }

    @Test
    public void anotherSubjectGivesItsOwnFiguresAndTestChart() {
        StudyReportActivity a = open();
        // Kept to show that the maths figures replace the 语文 ones rather than repeating them.
        String chinese = text(a, R.id.tv_content_accuracy_forecast);
        pick(a, 1);
        assertEquals("数学", text(a, R.id.m_Middle_title));
        waitUntil(() -> text(a, R.id.tv_content_question_number).equals(answers("2") + "道"));
        assertNotEquals(chinese, text(a, R.id.tv_content_accuracy_forecast));
        LineChart tests = a.findViewById(R.id.evaluation_chart);
        waitUntil(() -> tests.getData() != null);
        // Paper 201, the one marked maths paper: 2001, 2002 and 2004 right, 20 of 25 points.
        assertEquals(1, tests.getData().getDataSets().get(0).getEntries().size());
        // 20 of 25 points gives 0.8, drawn as 80 on the test chart.
        assertEquals(80f, tests.getData().getDataSets().get(0).getEntries().get(0).getY(), 0.01f);
        assertEquals(2, ((PieChart) a.findViewById(R.id.chart1)).getData().getDataSet().getEntries().size());

        // Row 5 is a subject with no answers, so the test chart is cleared and the count falls to
        // 0道.
        pick(a, 5);
        waitUntil(() -> tests.getData() == null && text(a, R.id.tv_content_question_number).equals("0道"));
    }

    @Test
    public void aNewAnswerChangesTheReport() {
        StudyReportActivity a = open();
        pick(a, 1);
        waitUntil(() -> text(a, R.id.tv_content_question_number).equals(answers("2") + "道"));
        String rate = text(a, R.id.tv_content_accuracy_forecast);
        long before = answers("2");
        // One more answer for student 1001 is added on the server, in a subject that answers("2")
        // counts.
        server.state.addAnswer("1001", "drill", "202", "2003", "A", new JSONArray(), "0", State.now());
        // Picking the same subject again reloads its report from the server, so the count rises by
        // one and the accuracy figure changes.
        pick(a, 1);
        waitUntil(() -> text(a, R.id.tv_content_question_number).equals((before + 1) + "道"));
        assertNotEquals(rate, text(a, R.id.tv_content_accuracy_forecast));
    }
}
