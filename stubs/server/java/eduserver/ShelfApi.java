// Stand-in for the app server's bookshelf part: the student's books, reading progress, a question book's exercise
// sets, their answers (multipart with answer pictures) and the student's own marking of them.
package eduserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static eduserver.EduServer.expired;
import static eduserver.EduServer.ok;
import static eduserver.EduServer.res;

class ShelfApi {

    static void register(EduServer server) {
        State st = server.state;

        server.apis.put("/bookShelf/listPersonalBook", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : st.shelf(u.getString("studentId"))) {
                JSONObject b = st.book(row.getString("bookId"));
                if (!StoreApi.matches(b, req, false)) {
                    continue;
                }
                JSONObject bean = new JSONObject(true);
                bean.put("bookId", b.getString("id"));
                bean.put("studentId", u.getString("studentId"));
                bean.put("bookType", b.getIntValue("bookType"));
                bean.put("bookName", b.getString("bookName"));
                bean.put("bookAuthor", b.getString("bookAuthor"));
                bean.put("bookVersion", b.getString("bookVersion"));
                bean.put("coverPath", Media.url(req.host, "cover/" + b.getString("id") + ".jpg"));
                bean.put("sampleChapter", StoreApi.samples(b, req.host));
                bean.put("price", b.getBigDecimal("price"));
                bean.put("isQuestionBook", b.getIntValue("isQuestionBook"));
                bean.put("textPath", b.getIntValue("isQuestionBook") == 1 ? "" : Media.url(req.host, "pdf/" + b.getString("id") + ".pdf"));
                bean.put("readProgress", row.getFloatValue("readProgress"));
                bean.put("joinTime", row.getString("joinTime"));
                bean.put("lastReadTime", row.getString("lastReadTime"));
                rows.add(bean);
            }
            return rows.isEmpty() ? res("-4", "书架上没有书", rows) : ok(rows);
        });

        server.apis.put("/bookShelf/saveProgress", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            for (JSONObject row : st.shelf(u.getString("studentId"))) {
                if (row.getString("bookId").equals(req.get("bookId"))) {
                    row.put("readProgress", Float.parseFloat(req.get("readProgress")));
                    row.put("lastReadTime", State.now());
                    return ok("保存成功");
                }
            }
            return res("0", "书架上没有这本书", null);
        });

        server.apis.put("/bookShelf/listBookIndex", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject b = st.book(req.get("BookId"));
            List<JSONObject> sets = new ArrayList<>();
            for (int i = 0; b != null && b.getJSONArray("exams") != null && i < b.getJSONArray("exams").size(); i++) {
                JSONObject e = b.getJSONArray("exams").getJSONObject(i);
                JSONObject bean = new JSONObject(true);
                bean.put("beId", e.getString("beId"));
                bean.put("sourcePath", e.getString("name"));
                sets.add(bean);
            }
            return sets.isEmpty() ? res("-4", "暂无练习", sets) : ok(sets);
        });

        server.apis.put("/bookShelf/getBookContent", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject exam = exam(st, req.get("beId"));
            if (exam == null) {
                return res("-4", "没有找到练习", null);
            }
            return ok(Pages.page(exam.getString("name"), Pages.questions(st, ids(exam)),
                    Pages.submitChoices("o.beId = '" + exam.getString("beId") + "';")));
        });

        server.apis.put("/bookShelf/saveQuestionAnswer", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject info = JSON.parseObject(req.get("answerInfo"));
            JSONObject exam = info == null ? null : exam(st, info.getString("beId"));
            if (exam == null) {
                return res("-3", "答题数据不正确", null);
            }
            String studentId = u.getString("studentId");
            st.answers.removeIf(a -> a.getString("studentId").equals(studentId) && a.getString("kind").equals("book")
                    && a.getString("refId").equals(exam.getString("beId")));
            saveAnswers(st, req, studentId, "book", exam.getString("beId"), ids(exam), info.getJSONArray("data"));
            JSONObject sub = new JSONObject();
            sub.put("status", 1);
            sub.put("submitTime", State.now());
            st.submissions.put("book/" + exam.getString("beId") + "/" + studentId, sub);
            return ok("保存成功");
        });

        server.apis.put("/bookShelf/getStudentBookResultHtml", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject exam = exam(st, req.get("beId"));
            List<JSONObject> answers = exam == null ? new ArrayList<>() : st.answersOf(u.getString("studentId"), "book", exam.getString("beId"));
            if (answers.isEmpty()) {
                return res("-4", "还没有作答这套练习", null);
            }
            return ok(Pages.page(exam.getString("name") + " 结果", Pages.results(st, ids(exam), answers, true, true), Pages.SELF_MARK));
        });

        server.apis.put("/bookShelf/submitSelfBatchResult", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONArray marks = JSON.parseArray(req.get("result"));
            if (marks == null || marks.isEmpty()) {
                return res("-3", "没有评阅结果", null);
            }
            for (int i = 0; i < marks.size(); i++) {
                JSONObject m = marks.getJSONObject(i);
                for (JSONObject a : st.answers) {
                    if (a.getString("answerId").equals(m.getString("answerId")) && a.getString("studentId").equals(u.getString("studentId"))) {
                        a.put("isRight", m.getString("isRight"));
                        st.noteWrong(a);
                    }
                }
            }
            return ok("评阅成功");
        });
    }

    static JSONObject exam(State st, String beId) {
        for (JSONObject b : st.list("books")) {
            JSONArray exams = b.getJSONArray("exams");
            for (int i = 0; exams != null && i < exams.size(); i++) {
                if (exams.getJSONObject(i).getString("beId").equals(beId)) {
                    return exams.getJSONObject(i);
                }
            }
        }
        return null;
    }

    static List<String> ids(JSONObject withQuestions) {
        return withQuestions.getJSONArray("questionIds").toJavaList(String.class);
    }

    /**
     * Stores one set's answers: the chosen options of {"questionId","answer"} items (marked at once) and, per
     * question, the pictures of the file parts named "<questionId>,<n>" (with or without an extension), unmarked.
     */
    static void saveAnswers(State st, EduServer.Req req, String studentId, String kind, String refId,
                            List<String> questionIds, JSONArray chosen) {
        String now = State.now();
        for (String qid : questionIds) {
            JSONObject q = st.question(qid);
            String answer = null;
            for (int i = 0; chosen != null && i < chosen.size(); i++) {
                if (qid.equals(chosen.getJSONObject(i).getString("questionId"))) {
                    answer = chosen.getJSONObject(i).getString("answer");
                }
            }
            JSONArray images = new JSONArray();
            for (java.util.Map.Entry<String, byte[]> f : req.files.entrySet()) {
                if (f.getKey().startsWith(qid + ",")) {
                    String path = "/upload/" + st.newId() + ".png";
                    st.uploads.put(path, f.getValue());
                    images.add(Media.url(req.host, path.substring(1)));
                }
            }
            if (answer != null) {
                st.noteWrong(st.addAnswer(studentId, kind, refId, qid, answer, images, answer.equals(q.getString("answer")) ? "1" : "0", now));
            } else if (!images.isEmpty()) {
                st.addAnswer(studentId, kind, refId, qid, "", images, "", now);
            }
        }
    }
}
