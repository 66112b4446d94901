/*
 * Robolectric tests that drive the account screens (login, registration, forgotten and changed
 * passwords, logout, expired login and class membership) against a server whose state the tests
 * seed and read through server.state. Each test builds an activity, types into its fields by view
 * id and clicks through a helper that runs the main looper. It then waits on the stored login, on
 * server state or on text the screen shows. Helpers read every visible TextView in a window, the
 * latest toast, or the newest showing MaterialDialog with a given content, so the assertions match
 * the text a user sees. Users added by these tests all share the password abc123.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tellelin.eduplus.activities.changepwd.ChangepwdActivity;
import com.tellelin.eduplus.activities.forgetpassword.ForgetpasswordActivity;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.activities.myclass.MyclassActivity;
import com.tellelin.eduplus.activities.register.RegisterActivity;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import eduserver.State;

public class AccountTest extends ServerTestBase {

    /**
     * MD5 hex of abc123. login() sends the same hash, so a user stored with this sPassword can log
     * in with abc123.
     */
    private static final String MD5_ABC123 = EncryptUtils.encryptMD5ToString("abc123");

    // ---- helpers ----

    /** Every text shown in the activity's window (fields, labels, top messages), joined by "|". */
    private static String shown(Activity a) {
        // Starts from the decor view with onlyShown true, so TextViews that are hidden themselves
        // or sit under a hidden ancestor are left out.
        return texts(a.getWindow().getDecorView(), true, new StringBuilder());
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // onlyShown is false here because the toast's view need not be shown in a window, and
        // isShown would then drop its text. With no toast at all the result is the empty string.
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView(), false, new StringBuilder());
    }

    /**
     * Depth-first walk that appends a TextView's text before visiting its children, so EditTexts
     * and Buttons count too. A label "A" followed by a field holding "b" gives "A|b|". The '|'
     * separators stop a contains check from matching across two views. Every level returns the
     * whole shared builder, and only the outermost result is used.
     */
    private static String texts(View v, boolean onlyShown, StringBuilder sb) {
        if (v instanceof TextView && (v.isShown() || !onlyShown)) {
            sb.append(((TextView) v).getText()).append('|');
        }
        // Testing instanceof in the loop condition gives non-group views zero iterations, so
        // leaves need no separate branch.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), onlyShown, sb);
        }
        return sb.toString();
    }

    private static String text(Activity a, int id) {
        // Assumes the id names a TextView (an EditText qualifies) in the current layout. Otherwise
        // the cast or the call throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText stands in for typing: it goes straight to the field without key events, but text
     * watchers still fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here instead of silently doing nothing.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debouncing take the next click
    }

    private static String started(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue. A second call returns
        // the next one or null, which the wrong-password test relies on.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A new user (password abc123) known only to the stand-in's state. */
    private static void addUser(String name, String phone) {
        JSONObject u = new JSONObject();
        // studentId is set to the user name, so membership rows for these users carry the name, as
        // in "loner/12/3" below.
        u.put("studentId", name);
        u.put("sUsername", name);
        u.put("sPassword", MD5_ABC123);
        u.put("sPhone", phone);
        // Keyed by user name. Adding a name that already exists replaces the earlier entry.
        server.state.users.put(name, u);
    }

    /** Logs a user in at the stand-in and stores the login as the app does. */
    private static void storeLogin(String name, String password) throws Exception {
        // Saving through SP4Obj leaves the app in the same logged-in state a successful login
        // screen would.
        SP4Obj.saveLoginInfo(login(name, password));
    }

    /** Logs a user in at the stand-in elsewhere (which replaces the token the app holds). */
    private static LoginBean login(String name, String password) throws Exception {
        FormBody form = new FormBody.Builder().add("username", name)
                .add("password", EncryptUtils.encryptMD5ToString(password)).build();
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(UrlConstant.LOGIN).post(form).build()).execute().body().string();
        // The reply's "data" field is itself parsed with Gson into a LoginBean. A reply without
        // data yields null, and callers reading getToken on it then throw.
        return new Gson().fromJson(JSON.parseObject(body).getString("data"), LoginBean.class);
    }

    /** The latest showing MaterialDialog whose content holds the text, or null (progress dialogs come and go). */
    private static MaterialDialog dialogSaying(String text) {
        // The loop keeps overwriting found, so when several showing dialogs match, the last one in
        // shown order is returned. Dismissed dialogs and dialogs without a content view are
        // skipped.
        MaterialDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && ((MaterialDialog) d).getContentView().getText().toString().contains(text)) {
                found = (MaterialDialog) d;
            }
        }
        return found;
    }

    // ---- one test a job ----

    @Test
    public void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.m_et_user_account, "student01");
        type(a, R.id.m_et_password, "abc123");
        // Ticks the remember-password box before logging in, which the second screen below relies
        // on.
        a.findViewById(R.id.m_cb_check_password).performClick();
        click(a, R.id.m_btn_login);
        waitUntil(SP4Obj::isLogin);
        assertEquals("1001", SP4Obj.getStudent().getStudentId());
        // student01 is the user whose student id is 1001, and the app must hold exactly the token
        // the server issued for it.
        assertEquals(server.state.tokens.get("1001"), SP4Obj.getToken());
        // Advances main-looper time by 1.5 s so the delayed move to MainActivity runs before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new login screen is filled from what the first login remembered.
        assertEquals("student01", text(again, R.id.m_et_user_account));
        assertEquals("abc123", text(again, R.id.m_et_password));
        again.findViewById(R.id.m_cb_check_password).performClick(); // no longer remembered
        click(again, R.id.m_btn_login);
        // After unticking and logging in again, the saved password key is gone from shared
        // preferences.
        assertFalse(SPUtils.getInstance().contains("sp_login_pwd"));
        StoreTest.idleCalls();
    }

    @Test
    public void register() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.m_et_phone_num, "13912345678");
        click(a, R.id.m_btn_getVerified);
        // The server files codes under "phone/purpose", here 13912345678/USER_REGISTER.
        waitUntil(() -> server.state.verifyCodes.containsKey("13912345678/USER_REGISTER"));
        // The button switches to a countdown ending in "s" once the code request has been
        // answered.
        waitUntil(() -> text(a, R.id.m_btn_getVerified).endsWith("s"));
        type(a, R.id.m_et_nick_name, "newkid");
        type(a, R.id.m_et_user_name, "王小二");
        // Types the code the server actually issued, read straight from its state.
        type(a, R.id.m_et_verification, server.state.verifyCodes.get("13912345678/USER_REGISTER").code);
        type(a, R.id.m_et_password1, "pass123");
        type(a, R.id.m_et_password2, "pass123");
        click(a, R.id.m_btn_register);
        // The register screen finishing marks success. The stored user is checked next.
        waitUntil(a::isFinishing);
        JSONObject u = server.state.userByName("newkid");
        assertEquals("王小二", u.getString("sName"));
        assertEquals("13912345678", u.getString("sPhone"));

        // The newly registered name and password must work on the login screen too.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.m_et_user_account, "newkid");
        type(login, R.id.m_et_password, "pass123");
        click(login, R.id.m_btn_login);
        waitUntil(SP4Obj::isLogin);
        assertEquals("newkid", SP4Obj.getStudent().getSUsername());
    }

    @Test
    public void forgottenPassword() throws Exception {
        addUser("forgetter", "13900000003");
        // The user is logged in first so the app dropping that login after the reset can be
        // observed.
        storeLogin("forgetter", "abc123");
        ForgetpasswordActivity a = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        type(a, R.id.ed_user_name, "forgetter");
        type(a, R.id.ed_user_phone, "13900000003");
        click(a, R.id.btn_update_auth);
        waitUntil(() -> server.state.verifyCodes.containsKey("13900000003/PASSWORD_MODIFY"));
        // The verification code goes into the field with id m_ed_old_pwd, because that is the id
        // this screen gives its code field.
        type(a, R.id.m_ed_old_pwd, server.state.verifyCodes.get("13900000003/PASSWORD_MODIFY").code);
        type(a, R.id.ed_update_pwd, "newpass1");
        type(a, R.id.ed_update_pwds, "newpass1");
        click(a, R.id.m_right_layout);
        // A successful reset clears the stored login.
        waitUntil(() -> !SP4Obj.isLogin());
        assertEquals(EncryptUtils.encryptMD5ToString("newpass1"), server.state.userByName("forgetter").getString("sPassword"));
        // The new password is accepted by the server: a fresh login returns a token.
        assertNotNull(login("forgetter", "newpass1").getToken());
    }

    @Test
    public void changePassword() throws Exception {
        addUser("changer", "13900000004");
        storeLogin("changer", "abc123");
        ChangepwdActivity a = Robolectric.buildActivity(ChangepwdActivity.class).setup().get();
        // The screen fills the user name from the stored login.
        assertEquals("changer", text(a, R.id.tv_username));
        type(a, R.id.m_ed_old_pwd, "abc123");
        type(a, R.id.ed_update_pwd, "xyz789");
        type(a, R.id.ed_update_pwds, "xyz789");
        click(a, R.id.m_right_layout);
        // Changing the password logs the app out, and after 1.5 s of looper time the login screen
        // is started.
        waitUntil(() -> !SP4Obj.isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), started(a));
        assertEquals(EncryptUtils.encryptMD5ToString("xyz789"), server.state.userByName("changer").getString("sPassword"));
    }

    @Test
    public void logout() throws Exception {
        // Each pass logs in again, since the previous pass's logout cleared the stored login.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MainpageActivity.class, MainActivity.class)) {
            storeLogin("student01", "abc123");
            Activity a = Robolectric.buildActivity(screen).setup().get();
            if (a instanceof MainpageActivity) {
                waitUntil(() -> SP4Obj.getSubjectList() != null); // its auto-login's answer (base data follows it)
            }
            // The logout control only appears once the screen has seen the login.
            waitUntil(() -> a.findViewById(R.id.m_tv_logout).getVisibility() == View.VISIBLE);
            click(a, R.id.m_tv_logout);
            // dialogSaying returns null when no confirmation with this text is showing, so the
            // test fails here with a NullPointerException.
            dialogSaying("您确定要退出当前登录吗？").getActionButton(DialogAction.POSITIVE).performClick();
            assertFalse(SP4Obj.isLogin());
            // After logout the login entry is shown and the logout control hidden.
            assertEquals(View.VISIBLE, a.findViewById(R.id.m_layout_login).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.m_tv_logout).getVisibility());
        }
    }

    @Test
    public void expiredLoginLeadsToTheLoginScreen() throws Exception {
        storeLogin("student01", "abc123");
        MainpageActivity home = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        waitUntil(() -> SP4Obj.getSubjectList() != null);
        // This second login leaves the token saved by storeLogin out of date at the server.
        login("student01", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreTest.idleCalls(); // main's own stale-token answers (its book lists) show their dialog first
        MyclassActivity myclass = Robolectric.buildActivity(MyclassActivity.class).setup().get();
        // Several screens may raise the same expired-login dialog. The dialog's context wraps its
        // activity, so comparing the base context picks the one owned by myclass.
        waitUntil(() -> dialogSaying("您的登录状态已过期，请重新登录。") != null
                && ((android.content.ContextWrapper) dialogSaying("您的登录状态已过期，请重新登录。").getContext()).getBaseContext() == myclass);
        dialogSaying("您的登录状态已过期，请重新登录。").getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming opens the login screen and finishes both stale screens, while the home screen
        // started before the token changed stays open.
        assertEquals(LoginActivity.class.getName(), started(myclass));
        assertTrue(myclass.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void myClassJoined() throws Exception {
        storeLogin("student01", "abc123");
        MyclassActivity a = Robolectric.buildActivity(MyclassActivity.class).setup().get();
        // Waiting on a teacher's name in the shown text ensures the class data has arrived before
        // the fields are read.
        waitUntil(() -> shown(a).contains("王老师"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cc_myclassinfo).getVisibility());
        assertEquals("初一（1）班", text(a, R.id.tv_class_name));
        // The class info panel reports two members in total.
        assertEquals("2", text(a, R.id.tv_sum_person));
    }

    @Test
    public void myClassJoinWhenNone() throws Exception {
        addUser("loner", "13900000005");
        storeLogin("loner", "abc123");
        MyclassActivity a = Robolectric.buildActivity(MyclassActivity.class).setup().get();
        // With no membership row for this user, the join form is shown and the class info hidden.
        waitUntil(() -> a.findViewById(R.id.cc_add_myclass).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.cc_myclassinfo).getVisibility());
        type(a, R.id.edit_class_name, "20190102");
        click(a, R.id.btn_join_class);
        waitUntil(() -> a.findViewById(R.id.btn_join_class).getVisibility() == View.GONE);
        assertTrue(shown(a).contains("申请加入班级成功请等待老师审核！"));
        // The join request is the newest membership row. Class number 20190102 is stored as
        // classId 12 with status 3, which the later test shows as waiting for approval.
        JSONObject m = server.state.classMembers.get(server.state.classMembers.size() - 1);
        assertEquals("loner/12/3", m.getString("studentId") + "/" + m.getString("classId") + "/" + m.getString("status"));
    }

    // ---- rules and error paths ----

    @Test
    public void loginChecksItsFieldsAndRefusesAWrongPassword() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in a fixed order: empty name, a name of 21 letters (a to u) over the 20
        // limit, a 5-character password outside 6 to 15, and last a wrong password that only the
        // server can refuse.
        click(a, R.id.m_btn_login);
        assertTrue(shown(a).contains("请输入用户名"));
        type(a, R.id.m_et_user_account, "abcdefghijklmnopqrstu");
        click(a, R.id.m_btn_login);
        assertTrue(shown(a).contains("用户名长度不能超过20个字符"));
        type(a, R.id.m_et_user_account, "student01");
        type(a, R.id.m_et_password, "abc12");
        click(a, R.id.m_btn_login);
        assertTrue(shown(a).contains("请输入6-15位数字或字母密码"));
        type(a, R.id.m_et_password, "abc999");
        click(a, R.id.m_btn_login);
        waitUntil(() -> shown(a).contains("用户名或密码错误"));
        assertFalse(SP4Obj.isLogin());
        // A refused login starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // The register button and forgot-password link each open their own screen.
        click(a, R.id.m_btn_register);
        assertEquals(RegisterActivity.class.getName(), started(a));
        click(a, R.id.m_tv_forget_password);
        assertEquals(ForgetpasswordActivity.class.getName(), started(a));
    }

    @Test
    public void registerChecksItsFieldsAndTheStandInRefusesBadCodesAndTakenNames() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A 3-character user name is below the minimum of 4.
        type(a, R.id.m_et_nick_name, "abc");
        click(a, R.id.m_btn_register);
        assertTrue(shown(a).contains("用户名长度为4-20位"));
        type(a, R.id.m_et_nick_name, "student01");
        // A one-character real name is below the minimum of 2.
        type(a, R.id.m_et_user_name, "王");
        click(a, R.id.m_btn_register);
        assertTrue(shown(a).contains("姓名长度2位至6位"));
        type(a, R.id.m_et_user_name, "王小三");
        type(a, R.id.m_et_phone_num, "13912340000");
        // No code has been issued for this phone yet, so the server rejects 000000.
        type(a, R.id.m_et_verification, "000000");
        type(a, R.id.m_et_password1, "pass123");
        type(a, R.id.m_et_password2, "pass124");
        click(a, R.id.m_btn_register);
        assertTrue(shown(a).contains("密码不一致"));
        type(a, R.id.m_et_password2, "pass123");
        click(a, R.id.m_btn_register);
        waitUntil(() -> shown(a).contains("验证码错误"));

        click(a, R.id.m_btn_getVerified);
        waitUntil(() -> server.state.verifyCodes.containsKey("13912340000/USER_REGISTER"));
        State.VerifyCode code = server.state.verifyCodes.get("13912340000/USER_REGISTER");
        type(a, R.id.m_et_verification, code.code);
        click(a, R.id.m_btn_register);
        // With a valid code, the server still refuses student01 because that name exists.
        waitUntil(() -> shown(a).contains("用户名已存在"));
        // Pushing the code's expiry into the past makes the same code fail for a free name.
        code.expiresAt = System.currentTimeMillis() - 1;
        type(a, R.id.m_et_nick_name, "student99");
        click(a, R.id.m_btn_register);
        waitUntil(() -> shown(a).contains("验证码已过期，请重新获取"));
        // Neither refusal creates a user or closes the screen.
        assertNull(server.state.userByName("student99"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndAnExpiredLogin() throws Exception {
        addUser("forgetful", "13900000006");
        storeLogin("forgetful", "abc123");
        ChangepwdActivity a = Robolectric.buildActivity(ChangepwdActivity.class).setup().get();
        type(a, R.id.m_ed_old_pwd, "abc124");
        type(a, R.id.ed_update_pwd, "xyz789");
        type(a, R.id.ed_update_pwds, "xyz789");
        click(a, R.id.m_right_layout);
        // A wrong old password is reported by toast, not by the expired-login dialog, and keeps
        // the login.
        waitUntil(() -> toast().contains("原密码错误"));
        assertTrue(SP4Obj.isLogin());
        assertNull(dialogSaying("您的登录状态已过期，请重新登录。"));

        // Logging in elsewhere makes the app's token stale, so the next request meets the
        // expired-login dialog.
        login("forgetful", "abc123");
        type(a, R.id.m_ed_old_pwd, "abc123");
        click(a, R.id.m_right_layout);
        waitUntil(() -> dialogSaying("您的登录状态已过期，请重新登录。") != null);
        // The refused change leaves the stored hash at abc123's.
        assertEquals(MD5_ABC123, server.state.userByName("forgetful").getString("sPassword"));
    }

    @Test
    public void myClassShowsRejectedAndPendingStatesAndRefusesAnUnknownClassNumber() throws Exception {
        addUser("rejected", "13900000007");
        // Seeds a membership in class 12 with status 2, which the screen shows as a rejected
        // request.
        JSONObject m = new JSONObject();
        m.put("classId", "12");
        m.put("studentId", "rejected");
        m.put("status", "2");
        server.state.classMembers.add(m);
        storeLogin("rejected", "abc123");
        MyclassActivity a = Robolectric.buildActivity(MyclassActivity.class).setup().get();
        waitUntil(() -> shown(a).contains("申请被驳回请重新申请"));
        type(a, R.id.edit_class_name, "99999999");
        click(a, R.id.btn_join_class);
        // An unknown class number is refused by toast and leaves the existing row as it was.
        waitUntil(() -> toast().contains("班级编号不存在，请检查是否正确"));
        assertEquals("2", m.getString("status"));

        // m is the same object held in server.state.classMembers, so changing it here changes what
        // the server returns. Status 3 is then shown as pending.
        m.put("status", "3");
        MyclassActivity again = Robolectric.buildActivity(MyclassActivity.class).setup().get();
        waitUntil(() -> shown(again).contains("申请加入班级成功请等待老师审核！"));
        assertEquals("20190102", text(again, R.id.edit_class_name));
        // While a request is pending, the class number field is locked and the join button hidden.
        assertFalse(again.findViewById(R.id.edit_class_name).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_join_class).getVisibility());
    }
}
