// Stand-in for the app server's database: everything the server stand-in knows, loaded from the seed file and
// changed by the requests. Fields are public so tests can read them (verification codes, tokens, wallets...).
package eduserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** A code sent by the SMS gateway stand-in. */
    public static class VerifyCode {
        public String code;
        public long expiresAt;
    }

    public static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    /** The read-only catalogue of the seed file: stages, subjects, knowledge points, books, questions, homework, papers... */
    public final JSONObject seed;
    /** studentId -> user {studentId, sUsername, sPassword (upper-case MD5), sName, sPhone}. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** studentId -> the token of its latest login. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phoneNumber + "/" + opType -> the latest code sent. */
    public final Map<String, VerifyCode> verifyCodes = new HashMap<>();
    /** {classId, studentId, status}: "1" joined, "2" rejected, "3" pending. */
    public final List<JSONObject> classMembers = new ArrayList<>();
    /** studentId -> cart rows {scId, bookId}. */
    public final Map<String, List<JSONObject>> carts = new HashMap<>();
    /** studentId -> shelf rows {bookId, readProgress, joinTime, lastReadTime}. */
    public final Map<String, List<JSONObject>> shelves = new HashMap<>();
    /** orderNo -> {orderNo, studentId, paymentType, amount, bookIds, scIds, paid}. */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final Map<String, BigDecimal> balances = new HashMap<>();
    /** studentId -> MywalletItem rows. */
    public final Map<String, List<JSONObject>> rechargeRecords = new HashMap<>();
    public final Map<String, List<JSONObject>> consumptionRecords = new HashMap<>();
    /** {studentId, accountType, withdrawMoney, accountNo, accountHolderName, time}. */
    public final List<JSONObject> withdrawals = new ArrayList<>();
    /** kind + "/" + refId + "/" + studentId -> {status, submitTime, checkTime}; kind is homework, paper or book. */
    public final Map<String, JSONObject> submissions = new HashMap<>();
    /** {answerId, studentId, kind, refId, questionId, subjectId, kpId, answer, images, isRight ("1", "0", "" unmarked), time}. */
    public final List<JSONObject> answers = new ArrayList<>();
    /** {studentId, questionId, isMastered, joinTime, masterTime, source}. */
    public final List<JSONObject> wrongQuestions = new ArrayList<>();
    /** Uploaded answer pictures: path on the image port -> bytes. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private long nextId = 1;

    State(JSONObject seed) {
        this.seed = seed;
    }

    public static State load(File file) throws IOException {
        State s = new State(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        for (JSONObject u : s.list("users")) {
            s.users.put(u.getString("studentId"), (JSONObject) u.clone());
        }
        for (JSONObject m : s.list("classMembers")) {
            s.classMembers.add((JSONObject) m.clone());
        }
        for (JSONObject row : s.list("shelves")) {
            JSONObject r = (JSONObject) row.clone();
            s.shelf(r.getString("studentId")).add(r);
        }
        for (JSONObject w : s.list("wrongQuestions")) {
            s.wrongQuestions.add((JSONObject) w.clone());
        }
        for (JSONObject sub : s.list("submissions")) {
            JSONObject state = new JSONObject();
            state.put("status", sub.getIntValue("status"));
            state.put("submitTime", sub.getString("submitTime"));
            state.put("checkTime", sub.getString("checkTime"));
            String kind = sub.getString("kind");
            s.submissions.put(kind + "/" + sub.getString("refId") + "/" + sub.getString("studentId"), state);
            for (int i = 0; i < sub.getJSONArray("answers").size(); i++) {
                JSONObject a = sub.getJSONArray("answers").getJSONObject(i);
                s.addAnswer(sub.getString("studentId"), kind, sub.getString("refId"), a.getString("questionId"),
                        a.getString("answer"), new JSONArray(), a.getString("isRight"), sub.getString("submitTime"));
            }
        }
        return s;
    }

    /** A list of the seed file. */
    public List<JSONObject> list(String name) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONArray(name);
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    public JSONObject find(String list, String key, String value) {
        for (JSONObject o : list(list)) {
            if (value != null && value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    public JSONObject book(String id) {
        return find("books", "id", id);
    }

    public JSONObject question(String id) {
        return find("questions", "questionId", id);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public List<JSONObject> shelf(String studentId) {
        return shelves.computeIfAbsent(studentId, k -> new ArrayList<>());
    }

    public List<JSONObject> cart(String studentId) {
        return carts.computeIfAbsent(studentId, k -> new ArrayList<>());
    }

    public BigDecimal balance(String studentId) {
        return balances.getOrDefault(studentId, BigDecimal.ZERO);
    }

    public static String money(BigDecimal m) {
        return m.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The user a token was given to, or null. */
    public JSONObject userByToken(String token) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(token)) {
                return users.get(e.getKey());
            }
        }
        return null;
    }

    public JSONObject userByName(String username) {
        for (JSONObject u : users.values()) {
            if (u.getString("sUsername").equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** The class a student has joined (status "1"), or null. */
    public JSONObject joinedClass(String studentId) {
        for (JSONObject m : classMembers) {
            if (m.getString("studentId").equals(studentId) && "1".equals(m.getString("status"))) {
                return find("classes", "classId", m.getString("classId"));
            }
        }
        return null;
    }

    /** The latest submission state of a homework, paper or book set for a student; status 0 when none. */
    public JSONObject submission(String kind, String refId, String studentId) {
        JSONObject s = submissions.get(kind + "/" + refId + "/" + studentId);
        if (s == null) {
            s = new JSONObject();
            s.put("status", 0);
        }
        return s;
    }

    public JSONObject addAnswer(String studentId, String kind, String refId, String questionId, String answer,
                                JSONArray images, String isRight, String time) {
        JSONObject q = question(questionId);
        JSONObject a = new JSONObject(true);
        a.put("answerId", newId());
        a.put("studentId", studentId);
        a.put("kind", kind);
        a.put("refId", refId);
        a.put("questionId", questionId);
        a.put("subjectId", q == null ? "" : q.getString("subjectId"));
        a.put("kpId", q == null ? "" : q.getString("kpId"));
        a.put("answer", answer == null ? "" : answer);
        a.put("images", images);
        a.put("isRight", isRight == null ? "" : isRight);
        a.put("time", time);
        answers.add(a);
        return a;
    }

    /** A student's wrong-question row for a question, or null. */
    JSONObject wrongQuestion(String studentId, String questionId) {
        for (JSONObject w : wrongQuestions) {
            if (w.getString("studentId").equals(studentId) && w.getString("questionId").equals(questionId)) {
                return w;
            }
        }
        return null;
    }

    /** Puts the question of a wrong answer into the student's wrong-question book, once. */
    void noteWrong(JSONObject a) {
        if (!a.getString("isRight").equals("0")) {
            return;
        }
        if (wrongQuestion(a.getString("studentId"), a.getString("questionId")) != null) {
            return;
        }
        String refId = a.getString("refId");
        String source;
        switch (a.getString("kind")) {
            case "homework":
                source = "作业：" + find("homework", "homeworkId", refId).getString("homeworkName");
                break;
            case "paper":
                source = "考试：" + find("papers", "pcId", refId).getString("peName");
                break;
            case "book":
                source = "练习：" + ShelfApi.exam(this, refId).getString("name");
                break;
            default:
                source = "精准训练：" + find("knowledgePoints", "kpId", refId).getString("kpName");
        }
        JSONObject w = new JSONObject(true);
        w.put("studentId", a.getString("studentId"));
        w.put("questionId", a.getString("questionId"));
        w.put("isMastered", "0");
        w.put("joinTime", now());
        w.put("masterTime", "");
        w.put("source", source);
        wrongQuestions.add(w);
    }

    public List<JSONObject> answersOf(String studentId, String kind, String refId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : answers) {
            if (a.getString("studentId").equals(studentId) && a.getString("kind").equals(kind)
                    && a.getString("refId").equals(refId)) {
                out.add(a);
            }
        }
        return out;
    }

    public JSONObject walletItem(List<JSONObject> list, String name, String explain, String cashChange) {
        JSONObject item = new JSONObject(true);
        item.put("sequence", String.valueOf(list.size() + 1));
        item.put("name", name);
        item.put("changeTime", now());
        item.put("explain", explain);
        item.put("cashChange", cashChange);
        list.add(item);
        return item;
    }

    /** Puts books on a student's shelf (those not there yet) and takes them out of the cart. */
    public void deliverBooks(String studentId, List<String> bookIds) {
        for (String bookId : bookIds) {
            boolean owned = false;
            for (JSONObject row : shelf(studentId)) {
                owned |= row.getString("bookId").equals(bookId);
            }
            if (!owned) {
                JSONObject row = new JSONObject(true);
                row.put("studentId", studentId);
                row.put("bookId", bookId);
                row.put("readProgress", 0);
                row.put("joinTime", now());
                row.put("lastReadTime", "");
                shelf(studentId).add(row);
            }
            cart(studentId).removeIf(r -> r.getString("bookId").equals(bookId));
        }
    }

    /**
     * For tests only (the billing stand-in never pays): marks an Alipay/WeChat order paid. A recharge credits the
     * wallet and adds a recharge record; a book order puts its books on the shelf and adds a spending record.
     */
    public synchronized void markPaid(String orderNo) {
        JSONObject order = orders.get(orderNo);
        if (order == null || order.getBooleanValue("paid")) {
            return;
        }
        order.put("paid", true);
        String studentId = order.getString("studentId");
        BigDecimal amount = order.getBigDecimal("amount");
        String way = order.getIntValue("paymentType") / 10 == 1 ? "支付宝" : "微信";
        if (order.getString("bookIds").isEmpty()) {
            balances.put(studentId, balance(studentId).add(amount));
            walletItem(rechargeRecords.computeIfAbsent(studentId, k -> new ArrayList<>()), "充值", way + "充值", "+" + money(amount));
        } else {
            deliverBooks(studentId, java.util.Arrays.asList(order.getString("bookIds").split(",")));
            walletItem(consumptionRecords.computeIfAbsent(studentId, k -> new ArrayList<>()), "购书", way + "支付购书", "-" + money(amount));
        }
    }
}
