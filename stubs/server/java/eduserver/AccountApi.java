// Stand-in for the app server's account part: base data, login and tokens, the SMS verification codes (the SMS
// gateway stand-in prints them), registering, passwords and the student's class.
package eduserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

import static eduserver.EduServer.expired;
import static eduserver.EduServer.ok;
import static eduserver.EduServer.res;

/**
 * Registers the account routes on the server's API map. Each lambda reads its parameters through
 * Req.get, reads or changes the shared State, and answers with ok, res or expired. Login stores a
 * new token under the studentId, and the routes that check a token look the user up by it, so a
 * later login replaces the earlier token.
 */
class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(EduServer server) {
        State st = server.state;

        server.apis.put("/baseData/getBaseData", req -> {
            JSONObject data = new JSONObject(true);
            data.put("stageList", st.list("stages"));
            data.put("subjectList", st.list("subjects"));
            data.put("outsideReadingSubjectList", st.list("outsideReadingSubjects"));
            data.put("knowledgePointList", st.list("knowledgePoints"));
            return ok(data);
        });

        server.apis.put("/user/login", req -> {
            JSONObject u = st.userByName(req.get("username"));
            if (u == null || !u.getString("sPassword").equals(req.get("password"))) {
                return res("-1", "用户名或密码错误", null);
            }
            // A UUID without its dashes gives a 32-character hex token. Putting it under the
            // studentId overwrites any earlier token for that student.
            st.tokens.put(u.getString("studentId"), UUID.randomUUID().toString().replace("-", ""));
            return ok(loginBean(st, u));
        });

        server.apis.put("/user/autoLogin", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null || !u.getString("sUsername").equals(req.get("username"))) {
                return expired();
            }
            return ok(loginBean(st, u));
        });

        server.apis.put("/user/getVerifyCode", req -> {
            String phone = req.get("phoneNumber");
            String opType = req.get("opType");
            if (!phone.matches("1\\d{10}")) {
                return res("0", "手机号码格式不正确", null);
            }
            if (!opType.equals("USER_REGISTER") && !opType.equals("PASSWORD_MODIFY")) {
                return res("-3", "参数错误", null);
            }
            State.VerifyCode code = new State.VerifyCode();
            // %06d pads with zeros, so 42 becomes "000042". The code is keyed by phone and opType,
            // so asking again for the same pair replaces the older code.
            code.code = String.format("%06d", RANDOM.nextInt(1000000));
            code.expiresAt = System.currentTimeMillis() + State.CODE_LIFETIME_MS;
            st.verifyCodes.put(phone + "/" + opType, code);
            System.out.println("[sms] to " + phone + " (" + opType + "): verification code " + code.code);
            return ok(null);
        });

        server.apis.put("/user/userRegister", req -> {
            String refused = checkCode(st, req.get("sPhone"), "USER_REGISTER", req.get("verifyCode"));
            if (refused != null) {
                return res("0", refused, null);
            }
            if (req.get("sUsername").isEmpty() || req.get("sPassword").isEmpty()) {
                return res("-3", "用户名和密码不能为空", null);
            }
            if (st.userByName(req.get("sUsername")) != null) {
                return res("0", "用户名已存在", null);
            }
            st.verifyCodes.remove(req.get("sPhone") + "/USER_REGISTER");
            JSONObject u = new JSONObject(true);
            // Ids count up from the number of users, so with 3 users the new one gets "2003".
            u.put("studentId", String.valueOf(2000 + st.users.size()));
            u.put("sUsername", req.get("sUsername"));
            u.put("sPassword", req.get("sPassword"));
            u.put("sName", req.get("sName"));
            u.put("sPhone", req.get("sPhone"));
            st.users.put(u.getString("studentId"), u);
            return ok("注册成功");
        });

        server.apis.put("/user/retrievePassword", req -> {
            JSONObject u = st.userByName(req.get("username"));
            if (u == null || !req.get("phone").equals(u.getString("sPhone"))) {
                return res("0", "用户名与手机号不匹配", null);
            }
            String refused = checkCode(st, req.get("phone"), "PASSWORD_MODIFY", req.get("verifyCode"));
            if (refused != null) {
                return res("0", refused, null);
            }
            st.verifyCodes.remove(req.get("phone") + "/PASSWORD_MODIFY");
            u.put("sPassword", req.get("newPassword"));
            return ok("修改成功");
        });

        server.apis.put("/user/resetPassword", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            if (!u.getString("sUsername").equals(req.get("username"))) {
                return res("0", "用户名不正确", null);
            }
            if (!u.getString("sPassword").equals(req.get("oldPassword"))) {
                return res("0", "原密码错误", null);
            }
            u.put("sPassword", req.get("newPassword"));
            return ok("修改成功");
        });

        server.apis.put("/user/getClassStudentInfo", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject member = null;
            for (JSONObject m : st.classMembers) {
                if (m.getString("studentId").equals(u.getString("studentId"))) {
                    member = m;
                }
            }
            if (member == null) {
                return res("-4", "还没有加入班级", null);
            }
            JSONObject data = new JSONObject(true);
            data.put("status", member.getString("status"));
            data.put("classId", member.getString("classId"));
            data.put("classNo", st.find("classes", "classId", member.getString("classId")).getString("classNo"));
            return ok(data);
        });

        server.apis.put("/user/joinClass", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject c = st.find("classes", "classNo", req.get("classNo"));
            if (c == null) {
                return res("0", "班级编号不存在，请检查是否正确", null);
            }
            // Dropping the student's earlier rows first keeps at most one membership per student.
            // The new row starts at status "3", and getMyClassInfo counts only rows with status
            // "1".
            st.classMembers.removeIf(m -> m.getString("studentId").equals(u.getString("studentId")));
            JSONObject m = new JSONObject(true);
            m.put("classId", c.getString("classId"));
            m.put("studentId", u.getString("studentId"));
            m.put("status", "3");
            st.classMembers.add(m);
            return ok("1");
        });

        server.apis.put("/user/getMyClassInfo", req -> {
            JSONObject u = st.userByToken(req.get("token"));
            if (u == null) {
                return expired();
            }
            JSONObject c = st.find("classes", "classId", req.get("classId"));
            if (c == null) {
                return res("-4", "班级不存在", null);
            }
            int count = 0;
            for (JSONObject m : st.classMembers) {
                count += m.getString("classId").equals(c.getString("classId")) && "1".equals(m.getString("status")) ? 1 : 0;
            }
            JSONObject data = new JSONObject(true);
            data.put("className", c.getString("className"));
            data.put("classNo", c.getString("classNo"));
            data.put("schoolName", c.getString("schoolName"));
            data.put("studentNumber", String.valueOf(count));
            data.put("headmasterName", c.getString("headmasterName"));
            return ok(data);
        });
    }

    static JSONObject loginBean(State st, JSONObject u) {
        JSONObject c = st.joinedClass(u.getString("studentId"));
        JSONObject student = new JSONObject(true);
        student.put("studentId", u.getString("studentId"));
        student.put("sUsername", u.getString("sUsername"));
        student.put("sPassword", u.getString("sPassword"));
        student.put("schoolName", c == null ? "" : c.getString("schoolName"));
        student.put("className", c == null ? "" : c.getString("className"));
        student.put("classId", c == null ? "" : c.getString("classId"));
        JSONObject bean = new JSONObject(true);
        bean.put("token", st.tokens.get(u.getString("studentId")));
        bean.put("student", student);
        return bean;
    }

    /** Checks a verification code (used up by the caller once the request succeeds); returns why it is refused, or null. */
    private static String checkCode(State st, String phone, String opType, String given) {
        State.VerifyCode code = st.verifyCodes.get(phone + "/" + opType);
        if (code == null || !code.code.equals(given)) {
            return "验证码错误";
        }
        if (code.expiresAt < System.currentTimeMillis()) {
            return "验证码已过期，请重新获取";
        }
        return null;
    }
}
