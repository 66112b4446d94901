// Stand-in for the app server's homework and test part: the class's homework and papers per subject and state,
// the answer pages on the HTML port (their questions come through setUp from the host it gives) and the
// submitted answers with their pictures.
package eduserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static eduserver.EduServer.expired;
import static eduserver.EduServer.ok;
import static eduserver.EduServer.res;

/**
 * Registers the homework and paper routes and their pages. A student sees only the items of the
 * class they joined, found through classItems. The student's state for each item comes from
 * st.submission, keyed kind/id/studentId. submit stores the answers through ShelfApi.saveAnswers
 * and sets the state to 1. The content pages show the questions while the state is 0 and the
 * stored answers after that.
 */
class HomeworkApi {

    static void register(EduServer server) {
        State st = server.state;

        server.apis.put("/homework/gethomeworksubject", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject subject : st.list("subjects")) {
                int count = 0;
                for (JSONObject h : classItems(st, u, "homework")) {
                    count += h.getString("subjectId").equals(subject.getString("subjectId")) ? 1 : 0;
                }
                if (count > 0) {
                    JSONObject row = new JSONObject(true);
                    row.put("subjectId", subject.getLongValue("subjectId"));
                    row.put("subjectName", subject.getString("subjectName"));
                    row.put("homeworkCount", count);
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? res("-4", "暂无作业", rows) : ok(rows);
        });

        server.apis.put("/homework/listMyHomework", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            String studentId = u.getString("studentId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject h : classItems(st, u, "homework")) {
                JSONObject sub = st.submission("homework", h.getString("homeworkId"), studentId);
                // The requested status is compared as a string with the submission's status, so
                // status "0" lists only homework not yet submitted.
                if (!h.getString("subjectId").equals(req.get("subjectId")) || !req.get("status").equals(sub.getString("status"))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("homeworkId", h.getString("homeworkId"));
                row.put("homeworkName", h.getString("homeworkName"));
                row.put("subjectId", h.getString("subjectId"));
                row.put("createBy", h.getString("createBy"));
                row.put("opTime", h.getString("opTime"));
                row.put("remark", h.getString("remark"));
                row.put("questionCount", h.getJSONArray("questionIds").size());
                row.put("submitTime", sub.getString("submitTime"));
                row.put("checkTime", sub.getString("checkTime"));
                row.put("accuracy", sub.getIntValue("status") == 2 ? accuracy(st.answersOf(studentId, "homework", h.getString("homeworkId"))) : "--");
                rows.add(row);
            }
            return rows.isEmpty() ? res("-4", "暂无作业", rows) : ok(rows);
        });

        server.apis.put("/homework/saveHomeworkAnswer", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject h = classItem(st, u, "homework", "homeworkId", req.get("homeworkId"));
            if (h == null) {
                return res("-4", "作业不存在", null);
            }
            return submit(st, req, u, "homework", h, "homeworkId", req.get("answerInfo"), "4", "作业已提交，不能重复提交");
        });

        server.apis.put("/paper/listPaper", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            String studentId = u.getString("studentId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : classItems(st, u, "papers")) {
                JSONObject sub = st.submission("paper", p.getString("pcId"), studentId);
                if (!req.get("status").equals(sub.getString("status"))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("pcId", p.getLongValue("pcId"));
                row.put("tName", p.getString("tName"));
                row.put("peName", p.getString("peName"));
                row.put("subjectName", st.find("subjects", "subjectId", p.getString("subjectId")).getString("subjectName"));
                row.put("createTime", p.getString("createTime"));
                row.put("submitTime", sub.getString("submitTime"));
                row.put("checkTime", sub.getString("checkTime"));
                row.put("questionCount", p.getJSONArray("questionIds").size());
                rows.add(row);
            }
            int page = req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
            int size = req.get("offset").isEmpty() ? 10 : Integer.parseInt(req.get("offset"));
            // page is 1-based and offset is the page size. Page 2 with offset 10 gives rows 10 to
            // 19, and a page past the end answers -4 with an empty list.
            int from = (page - 1) * size;
            if (from >= rows.size()) {
                return res("-4", "暂无数据", new ArrayList<>());
            }
            return ok(rows.subList(from, Math.min(rows.size(), from + size)));
        });

        server.apis.put("/paper/submitPaper", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject p = classItem(st, u, "papers", "pcId", req.get("pcId"));
            if (p == null) {
                return res("-4", "试卷不存在", null);
            }
            return submit(st, req, u, "paper", p, "pcId", req.get("objective"), "0", "试卷已提交，不能重复提交");
        });

        server.pages.put("/homework/homework-detial.html", req -> Pages.shell("作业", "homework/content", "homeworkId",
                Pages.submitChoices("")));
        server.pages.put("/homework/homework-result.html", req -> Pages.shell("作业结果", "homework/content", "homeworkId", ""));
        server.pages.put("/paper/paper-detial.html", req -> Pages.shell("考试测评", "paper/content", "pcId",
                Pages.submitChoices("")
                        + "registerHandler('checkForm', function (data, reply) {\n"
                        + "  var subjective = [], checked = true, qs = document.querySelectorAll('.q');\n"
                        + "  for (var i = 0; i < qs.length; i++) {\n"
                        + "    if (!qs[i].hasAttribute('data-objective')) subjective.push(qs[i].getAttribute('data-qid'));\n"
                        + "    else if (!qs[i].querySelector('input:checked')) checked = false;\n"
                        + "  }\n"
                        + "  reply(JSON.stringify({subjectiveIdArray: subjective, objectiveChecked: checked}));\n"
                        + "});\n"
                        + "registerHandler('notice', function (data, reply) {\n"
                        + "  var ids = JSON.parse(data);\n"
                        + "  for (var i = 0; i < ids.length; i++) document.getElementById('q_' + ids[i]).className = 'q undone';\n"
                        + "  reply('ok');\n"
                        + "});\n"));
        server.pages.put("/paper/paper-result.html", req -> Pages.shell("考试测评结果", "paper/content", "pcId", ""));
        server.pages.put("/homework/content", req -> content(st, req, "homework", "homeworkId"));
        server.pages.put("/paper/content", req -> content(st, req, "papers", "pcId"));
    }

    /** The homework or papers of the student's class. */
    static List<JSONObject> classItems(State st, JSONObject u, String list) {
        JSONObject c = st.joinedClass(u.getString("studentId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : st.list(list)) {
            if (c != null && item.getString("classId").equals(c.getString("classId"))) {
                out.add(item);
            }
        }
        return out;
    }

    static JSONObject classItem(State st, JSONObject u, String list, String key, String id) {
        for (JSONObject item : classItems(st, u, list)) {
            if (item.getString(key).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JSONObject submit(State st, EduServer.Req req, JSONObject u, String kind, JSONObject item, String key,
                                     String answerInfo, String doneCode, String doneMsg) {
        String studentId = u.getString("studentId");
        String id = item.getString(key);
        // Any status above 0 counts as already submitted. A second submit therefore returns
        // doneCode and stores nothing.
        if (st.submission(kind, id, studentId).getIntValue("status") > 0) {
            return res(doneCode, doneMsg, null);
        }
        JSONObject info = answerInfo.isEmpty() ? new JSONObject() : JSON.parseObject(answerInfo);
        ShelfApi.saveAnswers(st, req, studentId, kind, id, ShelfApi.ids(item), info.getJSONArray("data"));
        JSONObject sub = new JSONObject();
        sub.put("status", 1);
        sub.put("submitTime", State.now());
        sub.put("checkTime", "");
        st.submissions.put(kind + "/" + id + "/" + studentId, sub);
        return ok("提交成功");
    }

    /** The part of an answer page that setUp loads: the questions while open, the stored answers once submitted. */
    private static String content(State st, EduServer.Req req, String list, String key) {
        JSONObject u = st.userByToken(req.get("token"));
        if (u == null) {
            return "<p>登录已过期，请重新登录</p>";
        }
        JSONObject item = classItem(st, u, list, key, req.get(key));
        if (item == null) {
            return "<p>没有找到题目</p>";
        }
        String kind = list.equals("papers") ? "paper" : "homework";
        JSONObject sub = st.submission(kind, item.getString(key), u.getString("studentId"));
        if (sub.getIntValue("status") == 0) {
            return Pages.questions(st, ShelfApi.ids(item));
        }
        return Pages.results(st, ShelfApi.ids(item), st.answersOf(u.getString("studentId"), kind, item.getString(key)),
                sub.getIntValue("status") == 2, false);
    }

    /** The share of marked answers that are right, as "80%", or "--" when none is marked. */
    static String accuracy(List<JSONObject> answers) {
        int marked = 0;
        int right = 0;
        for (JSONObject a : answers) {
            marked += a.getString("isRight").isEmpty() ? 0 : 1;
            right += a.getString("isRight").equals("1") ? 1 : 0;
        }
        // Three right out of four marked gives "75%". Answers whose isRight is empty are not
        // counted as marked.
        return marked == 0 ? "--" : Math.round(right * 100.0 / marked) + "%";
    }
}
