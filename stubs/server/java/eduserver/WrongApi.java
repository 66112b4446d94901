// Stand-in for the app server's wrong-question, drill and study-report part: knowledge points and question types,
// the student's wrong-question records, drill questions per knowledge point, and reports computed from the
// student's stored answers and marks.
package eduserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static eduserver.EduServer.expired;
import static eduserver.EduServer.ok;
import static eduserver.EduServer.res;

class WrongApi {

    static void register(EduServer server) {
        State st = server.state;

        server.apis.put("/wrongQuestion/getknowledgelist", req -> {
            if (st.userByToken(req.get("token")) == null) {
                return expired();
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject kp : st.list("knowledgePoints")) {
                if (kp.getString("subjectId").equals(req.get("subjectId")) && kp.getIntValue("hasChild") == 0) {
                    JSONObject row = new JSONObject(true);
                    row.put("kpId", kp.getString("kpId"));
                    row.put("kpName", kp.getString("kpName"));
                    row.put("subjectId", kp.getLongValue("subjectId"));
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? res("-4", "暂无知识点", rows) : ok(rows);
        });

        server.apis.put("/wrongQuestion/getqttypelist", req -> {
            if (st.userByToken(req.get("token")) == null) {
                return expired();
            }
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject t : st.list("questionTypes")) {
                for (JSONObject q : st.list("questions")) {
                    if (q.getString("subjectId").equals(req.get("subjectId")) && q.getString("qtId").equals(t.getString("qtId"))) {
                        types.add(t);
                        break;
                    }
                }
            }
            return ok(types);
        });

        server.apis.put("/wrongQuestion/listQuestionErrorRecord", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : st.wrongQuestions) {
                JSONObject q = st.question(w.getString("questionId"));
                if (!w.getString("studentId").equals(u.getString("studentId"))
                        || !q.getString("subjectId").equals(req.get("subjectId"))
                        || !req.get("kpId").isEmpty() && !req.get("kpId").equals(q.getString("kpId"))
                        || !req.get("qtId").isEmpty() && !req.get("qtId").equals(q.getString("qtId"))
                        || !req.get("isMastered").isEmpty() && !req.get("isMastered").equals(w.getString("isMastered"))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("qustionId", q.getLongValue("questionId"));
                row.put("studentId", w.getLongValue("studentId"));
                row.put("subjectId", q.getLongValue("subjectId"));
                row.put("qtId", q.getString("qtId"));
                row.put("kpId", q.getString("kpId"));
                row.put("qtName", st.find("questionTypes", "qtId", q.getString("qtId")).getString("qtName"));
                row.put("kpName", st.find("knowledgePoints", "kpId", q.getString("kpId")).getString("kpName"));
                row.put("stem", q.getString("stem"));
                row.put("source", w.getString("source"));
                row.put("isMastered", w.getString("isMastered"));
                row.put("joinTime", w.getString("joinTime"));
                row.put("masterTime", w.getString("masterTime"));
                rows.add(row);
            }
            return rows.isEmpty() ? res("-4", "暂无错题", rows) : ok(rows);
        });

        server.apis.put("/wrongQuestion/getWrongQuestionHtml", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject q = st.question(req.get("questionId"));
            if (q == null) {
                return res("-4", "题目不存在", null);
            }
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : st.answers) {
                if (a.getString("studentId").equals(u.getString("studentId")) && a.getString("questionId").equals(q.getString("questionId"))) {
                    mine = Collections.singletonList(a);
                }
            }
            return ok(Pages.page("错题巩固", Pages.results(st, Collections.singletonList(q.getString("questionId")), mine, true, false), ""));
        });

        server.apis.put("/wrongQuestion/haveMastered", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject w = st.wrongQuestion(u.getString("studentId"), req.get("questionId"));
            if (w == null) {
                return res("0", "没有这道错题", null);
            }
            w.put("isMastered", "1");
            w.put("masterTime", State.now());
            return ok("已掌握");
        });

        server.apis.put("/accuradrill/getAccuradrillHtml", req -> {
            if (st.userByToken(req.get("token")) == null) {
                return expired();
            }
            List<String> ids = drill(st, req.get("subjectId"), req.get("kpId"));
            if (ids.isEmpty()) {
                return res("-4", "该知识点暂无练习题", null);
            }
            return ok(Pages.page("精准练习", Pages.questions(st, ids), Pages.submitChoices(
                    "o.subjectId = '" + req.get("subjectId") + "'; o.kpId = '" + req.get("kpId") + "';")));
        });

        server.apis.put("/accuradrill/saveAccuradrillAnswer", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject info = JSON.parseObject(req.get("answerInfo"));
            List<String> ids = info == null ? new ArrayList<>() : drill(st, info.getString("subjectId"), info.getString("kpId"));
            if (ids.isEmpty()) {
                return res("-3", "答题数据不正确", null);
            }
            ShelfApi.saveAnswers(st, req, u.getString("studentId"), "drill", info.getString("kpId"), ids, info.getJSONArray("data"));
            return ok("保存成功");
        });

        server.apis.put("/studyReport/studyReportOverview", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            return ok(studyReport(st, u.getString("studentId"), req.get("subjectId")));
        });

        server.apis.put("/studyReport/testEvaluationReportOverview", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            List<JSONObject> exams = new ArrayList<>();
            for (JSONObject p : HomeworkApi.classItems(st, u, "papers")) {
                JSONObject sub = st.submission("paper", p.getString("pcId"), u.getString("studentId"));
                if (!p.getString("subjectId").equals(req.get("subjectId")) || sub.getIntValue("status") != 2) {
                    continue;
                }
                int total = 0;
                int score = 0;
                List<JSONObject> answers = st.answersOf(u.getString("studentId"), "paper", p.getString("pcId"));
                for (String qid : ShelfApi.ids(p)) {
                    int points = st.question(qid).getIntValue("score");
                    total += points;
                    for (JSONObject a : answers) {
                        score += a.getString("questionId").equals(qid) && a.getString("isRight").equals("1") ? points : 0;
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("score", score);
                row.put("totalScore", total);
                exams.add(row);
            }
            if (exams.isEmpty()) {
                return res("-4", "暂无考试数据", null);
            }
            JSONObject data = new JSONObject(true);
            data.put("studentExamStatisticsThisTurm", exams);
            return ok(data);
        });
    }

    /** The drill questions of a subject for a knowledge point or its children. */
    static List<String> drill(State st, String subjectId, String kpId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject q : st.list("questions")) {
            JSONObject kp = st.find("knowledgePoints", "kpId", q.getString("kpId"));
            if (q.getString("subjectId").equals(subjectId)
                    && (q.getString("kpId").equals(kpId) || kp != null && kp.getString("parentId").equals(kpId))) {
                ids.add(q.getString("questionId"));
            }
        }
        return ids;
    }

    /**
     * The study report of one subject: the number of answers, the accurate rate (right among marked answers) and
     * the fast rate (right among choice answers, marked at once), both per day, the accuracy of each homework
     * and the answers per knowledge point.
     */
    static JSONObject studyReport(State st, String studentId, String subjectId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject a : st.answers) {
            if (a.getString("studentId").equals(studentId) && a.getString("subjectId").equals(subjectId)) {
                mine.add(a);
            }
        }
        Map<String, int[]> accurateByDay = new TreeMap<>();
        Map<String, int[]> fastByDay = new TreeMap<>();
        Map<String, int[]> byHomework = new LinkedHashMap<>();
        Map<String, Double> byKp = new LinkedHashMap<>();
        int[] accurate = new int[2];
        int[] fast = new int[2];
        for (JSONObject a : mine) {
            String kpName = st.find("knowledgePoints", "kpId", a.getString("kpId")).getString("kpName");
            byKp.put(kpName, byKp.getOrDefault(kpName, 0.0) + 1);
            if (a.getString("isRight").isEmpty()) {
                continue;
            }
            int right = a.getString("isRight").equals("1") ? 1 : 0;
            String day = a.getString("time").substring(0, 10);
            count(accurate, right);
            count(accurateByDay.computeIfAbsent(day, k -> new int[2]), right);
            if (st.question(a.getString("questionId")).getJSONArray("options") != null) {
                count(fast, right);
                count(fastByDay.computeIfAbsent(day, k -> new int[2]), right);
            }
            if (a.getString("kind").equals("homework")) {
                count(byHomework.computeIfAbsent(a.getString("refId"), k -> new int[2]), right);
            }
        }
        JSONObject report = new JSONObject(true);
        report.put("answerCount", String.valueOf(mine.size()));
        report.put("accurateCorrectRate", rate(accurate));
        report.put("fastCorrectRate", rate(fast));
        report.put("accurateCorrectRateTrend", trend(accurateByDay));
        report.put("fastCorrectRateTrend", trend(fastByDay));
        List<String> xAxis = new ArrayList<>();
        List<Double> data = new ArrayList<>();
        for (Map.Entry<String, int[]> e : byHomework.entrySet()) {
            xAxis.add(st.find("homework", "homeworkId", e.getKey()).getString("homeworkName"));
            data.add(Double.valueOf(rate(e.getValue())));
        }
        JSONObject series = new JSONObject(true);
        series.put("name", "作业正确率");
        series.put("data", data);
        report.put("xAxis", xAxis);
        report.put("series", Collections.singletonList(series));
        List<JSONObject> pie = new ArrayList<>();
        for (Map.Entry<String, Double> e : byKp.entrySet()) {
            JSONObject slice = new JSONObject(true);
            slice.put("name", e.getKey());
            slice.put("value", e.getValue());
            pie.add(slice);
        }
        report.put("seriesData", pie);
        return report;
    }

    private static void count(int[] rightAndAll, int right) {
        rightAndAll[0] += right;
        rightAndAll[1]++;
    }

    /** Right among all as a whole percentage, "" when there is none. */
    private static String rate(int[] rightAndAll) {
        return rightAndAll[1] == 0 ? "" : String.valueOf(Math.round(rightAndAll[0] * 100.0 / rightAndAll[1]));
    }

    private static List<JSONObject> trend(Map<String, int[]> byDay) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, int[]> e : byDay.entrySet()) {
            JSONObject point = new JSONObject(true);
            point.put("accuracy", rate(e.getValue()));
            point.put("time", e.getKey());
            out.add(point);
        }
        return out;
    }
}
