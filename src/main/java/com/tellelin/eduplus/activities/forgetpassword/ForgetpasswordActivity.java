/*
 * Runs the forgotten-password screen. The user first asks for an SMS verification code for a phone
 * number, then submits username, phone, code and the new password twice. Click handlers check the
 * input locally and only then call the inherited mPresenter, whose network results come back
 * through the three View callbacks. A successful code request starts a one-minute countdown that
 * locks the code button. A successful reset clears the stored login info and closes the screen
 * after a dialog.
 */
package com.tellelin.eduplus.activities.forgetpassword;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;
import com.wizchen.topmessage.TopMessageManager;

public class ForgetpasswordActivity extends MVPBaseActivity<ForgetpasswordContract.View, ForgetpasswordPresenter> implements ForgetpasswordContract.View {

    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    @BindView(R.id.ed_user_phone)
    EditText edUserPhone;
    @BindView(R.id.m_ed_old_pwd)
    EditText edUpdateAuth;
    @BindView(R.id.btn_update_auth)
    Button btnUpdateAuth;
    @BindView(R.id.ed_update_pwd)
    EditText edUpdatePwd;
    @BindView(R.id.ed_update_pwds)
    EditText edUpdatePwds;
    @BindView(R.id.ed_user_name)
    EditText edUserName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; until it runs, the annotated fields are null.
        ButterKnife.bind(this);

        toolbar.setLeftIconAndText(0, "取消");
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field is trimmed, so surrounding spaces never reach validation or the
                // server. Only pwd1 is sent, and pwd2 is used just for the match check.
                String name = edUserName.getText().toString().trim();
                String phone = edUserPhone.getText().toString().trim();
                String auth = edUpdateAuth.getText().toString().trim();
                String pwd1 = edUpdatePwd.getText().toString().trim();
                String pwd2 = edUpdatePwds.getText().toString().trim();
                boolean valid = validation(name, phone, auth, pwd1, pwd2);
                if (valid) mPresenter.UpdatePwd(name, phone, auth, pwd1);
            }
        });
        // A code is requested only after the phone passes the mobile-number check; on failure
        // validationphonenum has already shown a warning and focused the field.
        btnUpdateAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edUserPhone.getText().toString().trim();
                boolean bPhone = validationphonenum(phone);
                if (bPhone) {
                    mPresenter.SendCode(phone);
                }
            }
        });
    }

    /**
     * Runs the code button's cooldown: while it counts, the button is not clickable and shows the
     * whole seconds left; when it ends, the label and clickability come back.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnUpdateAuth.setClickable(false);
            // Integer division truncates, e.g. 59400 ms left shows "59s".
            btnUpdateAuth.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnUpdateAuth.setText("获取验证码");
            btnUpdateAuth.setClickable(true);
        }
    }

    @Override
    public void SendCodeSuccess(EduResponse<Object> response) {
        // Code "1" means the SMS was sent. Any other code shows the server's message and starts no
        // countdown.
        if (response.getCode().equals("1")) {
            // 60000 ms in 1000 ms ticks gives one label update per second for a minute. A new
            // timer is created on each successful send.
            MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
            myCountDownTimer.start();
            TopMessageManager.showSuccess("验证码已发送至您的手机请注意查收", "发送成功");
        } else {
            LogUtils.d(response.getMsg());
            TopMessageManager.showError(response.getMsg());
        }
    }

    @Override
    public void UpdateSuccess(EduResponse<String> response) {
        if (response.getCode().equals("1")) {
            TopMessageManager.showSuccess("修改成功");
            // Clears the saved login info once the password has changed. The screen finishes only
            // when the user confirms the dialog.
            SP4Obj.removeLoginInfo();
            new MaterialDialog.Builder(this)
                    .title("提示：")
                    .content("密码修改成功")
                    .positiveText("知道了")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        } else {
            LogUtils.d(response.getMsg());
            TopMessageManager.showError(response.getMsg());
        }
    }

    /**
     * Shows the server's message for a reset reply whose code is not "1". The screen stays open so
     * the user can correct the input and submit again.
     */
    @Override
    public void UpdateFail(EduResponse<String> response) {
        new MaterialDialog.Builder(this)
                .title("提示：")
                .content(response.msg)
                .positiveText("好的")
                .show();
    }

    /**
     * Uses the library's exact mobile-number pattern. On failure it warns, opens the keyboard on
     * the phone field and returns false.
     */
    private boolean validationphonenum(String phone) {
        if (!RegexUtils.isMobileExact(phone)) {
            TopMessageManager.showWarning("请输入正确的手机号");
            KeyboardUtils.showSoftInput(edUserPhone);
            return false;
        }
        return true;
    }

    /**
     * Checks in a fixed order and stops at the first problem, so one warning appears per submit:
     * name, phone, code, non-empty password, password format, then match. Returns true only when
     * all checks pass. For example, "abc123" typed twice passes, while "abc12" fails the 6-15
     * letters-or-digits rule.
     */
    private boolean validation(String name, String phone, String auth, String pwd1, String pwd2) {
        if (TextUtils.isEmpty(name)) {
            TopMessageManager.showWarning("请输入用户名");
            KeyboardUtils.showSoftInput(edUserName);
        } else if (validationphonenum(phone)) {
            if (TextUtils.isEmpty(auth)) {
                TopMessageManager.showWarning("请输入验证码");
                KeyboardUtils.showSoftInput(edUpdateAuth);
            } else if (TextUtils.isEmpty(pwd1)) {
                TopMessageManager.showWarning("密码不能为空");
                KeyboardUtils.showSoftInput(edUpdatePwd);
            } else if (!RegexUtils.isMatch("[0-9A-Za-z]{6,15}", pwd1)) {
                TopMessageManager.showWarning("请输入6-15位数字或字母密码");
                KeyboardUtils.showSoftInput(edUpdatePwd);
            } else if (!TextUtils.equals(pwd1, pwd2)) {
                TopMessageManager.showWarning("密码不一致");
                KeyboardUtils.showSoftInput(edUpdatePwds);
            } else return true;
        }
        return false;
    }
}
