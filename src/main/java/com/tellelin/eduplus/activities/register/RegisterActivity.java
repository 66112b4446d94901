/*
 * Runs the registration screen: it reads the form fields, checks them locally, and only then asks
 * the presenter to send an SMS code or submit the registration. The presenter answers through the
 * three View callbacks. Each callback inspects the response code, shows a top message and, on
 * success, either starts a 60-second countdown on the code button or closes the screen. Views must
 * be bound in onCreate before any listener or callback touches them.
 */
package com.tellelin.eduplus.activities.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.wizchen.topmessage.TopMessageManager;

public class RegisterActivity extends MVPBaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {


    @BindView(R.id.toolbar)
    SimpleToolBar mToolbar;
    @BindView(R.id.m_et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.m_et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.m_et_verification)
    EditText mEtVerification;
    @BindView(R.id.m_btn_getVerified)
    Button mBtnGetVerified;
    @BindView(R.id.m_et_password1)
    EditText mEtPassword1;
    @BindView(R.id.m_et_password2)
    EditText mEtPassword2;
    @BindView(R.id.m_btn_register)
    Button mBtnRegister;
    @BindView(R.id.m_et_user_name)
    EditText mEtUserName;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // The toolbar's left button closes the screen without checking any input.
        mToolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnGetVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone number is checked here, so a code can be requested before the
                // rest of the form is filled in; if the check fails it shows its own warning and
                // no request is sent.
                String phone = mEtPhoneNum.getText().toString().trim();

                if (validationphonenum(phone)) {
                    mPresenter.SendCode(phone);
                }
            }
        });

        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = mEtUserName.getText().toString().trim();
                String nickName = mEtNickName.getText().toString().trim();
                String phone = mEtPhoneNum.getText().toString().trim();
                String code = mEtVerification.getText().toString().trim();
                String password1 = mEtPassword1.getText().toString().trim();
                String password2 = mEtPassword2.getText().toString().trim();

                // The nick-name text is passed first and the user-name text second, so
                // validation's 4-20 length rule applies to the nick-name field and its 2-6 rule to
                // the user-name field; register receives them in the same order. Only password1 is
                // sent, because validation has already required password2 to equal it.
                if (validation(nickName, userName, phone, code, password1, password2)) {
                    mPresenter.register(nickName, userName, phone, code, password1);
                }
            }
        });
    }

    //验证信息是否合理
    private boolean validation(String mUserName,String mName, String mPhoneNum, String mVerification, String mPassword1, String mPassword2) {

        // Checks run in a fixed order and stop at the first failure, which shows one warning and
        // opens the keyboard on the related field. Only when every check passes does the final
        // else return true. Lengths are of the trimmed text, so a 3-character first argument fails
        // the 4-20 rule.
        if (TextUtils.isEmpty(mUserName)) {
            TopMessageManager.showWarning("请输入用户名");
            KeyboardUtils.showSoftInput(mEtNickName);
        } else if (mUserName.length() < 4 || mUserName.length() > 20){
            TopMessageManager.showWarning("用户名长度为4-20位");
            KeyboardUtils.showSoftInput(mEtNickName);
        } else if (TextUtils.isEmpty(mName)) {
            TopMessageManager.showWarning("姓名不能为空");
            KeyboardUtils.showSoftInput(mEtUserName);
        }else if (mName.length() < 2 || mName.length() > 6){
            TopMessageManager.showWarning("姓名长度2位至6位");
            KeyboardUtils.showSoftInput(mEtUserName);
        } else if (!validationphonenum(mPhoneNum)) {
            //没什么操作
        } else if (TextUtils.isEmpty(mVerification)) {
            TopMessageManager.showWarning("请输入验证码");
            KeyboardUtils.showSoftInput(mEtVerification);
        } else if (TextUtils.isEmpty(mPassword1)) {
            TopMessageManager.showWarning("密码不能为空");
            KeyboardUtils.showSoftInput(mEtPassword1);
        } else if (!RegexUtils.isMatch("[0-9A-Za-z]{6,15}", mPassword1)) {
            TopMessageManager.showWarning("请输入6-15位数字或字母密码");
            KeyboardUtils.showSoftInput(mEtPassword1);
        } else if (!TextUtils.equals(mPassword1, mPassword2)) {
            TopMessageManager.showWarning("密码不一致");
            KeyboardUtils.showSoftInput(mEtPassword1);
        } else {
            return true;
        }
        return false;
    }

    //验证电话号码
    private boolean validationphonenum(String phoneNum) {
        // Shared by the send-code button and validation; on failure it shows the warning and
        // focuses the phone field itself, which is why validation's branch for it has no body.
        if (!RegexUtils.isMobileExact(phoneNum)) {
            TopMessageManager.showWarning("请输入正确的手机号");
            KeyboardUtils.showSoftInput(mEtPhoneNum);
            return false;
        } else {
            return true;
        }
    }

    //短信发送成功
    @Override
    public void SendCodeSuccess(EduResponse<Object> objectEduResponse) {
        // A code of "1" marks success; any other code logs and shows the server's message and
        // leaves the button clickable.
        if (objectEduResponse.getCode().equals("1")) {
            //开启倒计时
            MyCountDownTimer timer = new MyCountDownTimer(60 * 1000, 1000);
            timer.start();
            TopMessageManager.showSuccess("验证码已发送至您的手机请注意查收", "发送成功");
        } else {
            LogUtils.d(objectEduResponse.getMsg());
            TopMessageManager.showError(objectEduResponse.getMsg());
        }
    }

    @Override
    public void RegisterSuccess(EduResponse<String> stringEduResponse) {
        // On code "1" a short toast is shown and the screen closes after a one-second pause; other
        // codes show the server's message and keep the form as it is.
        if (stringEduResponse.getCode().equals("1")) {
            ToastUtils.showShort("注册成功，请登录！");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish();
        } else {
            LogUtils.d(stringEduResponse.getMsg());
            TopMessageManager.showError(stringEduResponse.getMsg());
        }
    }

    @Override
    public void NetworkFailure() {
        // Called by the presenter for any failure reported to either request's onError.
        TopMessageManager.showError("网络连接失败请检查网络");
    }

    //计时器内部类
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Clicks are disabled on each tick and re-enabled only in onFinish, so no new code can
            // be requested while the countdown runs.
            mBtnGetVerified.setClickable(false);
            // Integer division drops the fraction: 42 500 ms left shows "42s".
            mBtnGetVerified.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mBtnGetVerified.setText("获取验证码");
            mBtnGetVerified.setClickable(true);
        }
    }
}
