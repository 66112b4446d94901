/*
 * Lets a user sign in with an account and password. On start it fills the account field from
 * preferences, and fills the password too when the remember box was checked last time. The login
 * button trims and validates both inputs, saves the account (and the password if remembered), then
 * asks the presenter to log in. The result comes back through LoginSuccess, which stores or clears
 * login info and, on success, opens the main screen. Other controls open registration or password
 * recovery, and the toolbar's left button closes the screen.
 */
package com.tellelin.eduplus.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.forgetpassword.ForgetpasswordActivity;
import com.tellelin.eduplus.activities.main.MainActivity;
import com.tellelin.eduplus.activities.register.RegisterActivity;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;
import com.wizchen.topmessage.TopMessageManager;

public class LoginActivity extends MVPBaseActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {


    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    @BindView(R.id.m_et_user_account)
    EditText mEtUserAccount;
    @BindView(R.id.m_et_password)
    EditText mEtPassword;
    @BindView(R.id.m_btn_login)
    Button mBtnLogin;
    @BindView(R.id.m_btn_register)
    Button mBtnRegister;
    @BindView(R.id.m_cb_check_password)
    AppCompatCheckBox mCbCheckPassword;
    @BindView(R.id.m_tv_forget_password)
    TextView mTvForgetPassword;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initData();


    }

    /**
     * 获取上次登录状态
     */
    private void initData() {
        // The remember flag defaults to false, so on first use only the account field is filled,
        // with an empty string.
        boolean remember = SPUtils.getInstance().getBoolean("login_remember", false);
        if (remember) {
            //读取保存的账号密码
            mEtUserAccount.setText(SPUtils.getInstance().getString("sp_login_account_number", ""));
            mEtPassword.setText(SPUtils.getInstance().getString("sp_login_pwd", ""));
            mCbCheckPassword.setChecked(true);
        } else {
            //只显示账号
            mEtUserAccount.setText(SPUtils.getInstance().getString("sp_login_account_number", ""));
            mCbCheckPassword.setChecked(false);
        }
    }


    @OnClick(R.id.m_btn_register)
    public void onViewClicked() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 忘记密码按钮
     */
    @OnClick(R.id.m_tv_forget_password)
    public void forgetpassword() {
        startActivity(new Intent(this, ForgetpasswordActivity.class));
    }

    /**
     * 登录按钮
     */
    @OnClick(R.id.m_btn_login)
    public void loginview() {
        // Inputs are trimmed, so a password typed with surrounding spaces is checked and sent
        // without them.
        String account = mEtUserAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if (validation(account, password)) {

            // Preferences are written before the request goes out, so they change even if the
            // login later fails.
            if (mCbCheckPassword.isChecked()) {//记住密码
                SPUtils.getInstance().put("login_remember", true);
                SPUtils.getInstance().put("sp_login_account_number", account);
                SPUtils.getInstance().put("sp_login_pwd", password);
            } else {
                SPUtils.getInstance().put("login_remember", false);
                SPUtils.getInstance().put("sp_login_account_number", account);
                // Unchecking the box removes any saved password but keeps the account.
                SPUtils.getInstance().remove("sp_login_pwd");
            }

            mPresenter.login(account, password);
        }
    }

    /**
     * 判断输入是否合法
     */
    public boolean validation(String account, String password) {
        // Checks run in order and stop at the first failure, which shows a warning and raises the
        // keyboard on the field at fault.
        if (TextUtils.isEmpty(account)) {
            TopMessageManager.showWarning("请输入用户名");
            KeyboardUtils.showSoftInput(mEtUserAccount);
        } else if (account.length() > 20) {
            TopMessageManager.showWarning("用户名长度不能超过20个字符");
            KeyboardUtils.showSoftInput(mEtUserAccount);
        } else if (TextUtils.isEmpty(password)) {
            TopMessageManager.showWarning("密码不能为空");
            KeyboardUtils.showSoftInput(mEtPassword);
        } else if (!RegexUtils.isMatch("[0-9A-Za-z]{6,15}", password)) {
            TopMessageManager.showWarning("请输入6-15位数字或字母密码");
            KeyboardUtils.showSoftInput(mEtPassword);
        } else {
            return true;
        }
        // Reached only when one of the checks above failed.
        return false;
    }

    @Override
    public void LoginSuccess(EduResponse<LoginBean> respones) {
        // The server code decides the outcome: 1 is success, -1 means wrong credentials, and
        // anything else shows the server's own message.
        if (respones.getCode().equals("1")) {
            TopMessageManager.showSuccess("登录成功");
            //保存用户信息
            SP4Obj.saveLoginInfo(respones.data);

            // The main screen opens 1500 ms after the banner, and this screen then finishes so
            // back does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //跳转到首页
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            }, 1500);

        } else if (respones.code.equals("-1")) {
            //登录失败清除登录信息
            SP4Obj.removeLoginInfo();

            // The server message is logged, but the user sees a fixed credentials warning.
            LogUtils.d(respones.getMsg());
            TopMessageManager.showWarning("用户名或密码错误");
        } else {
            //登录失败清除登录信息
            SP4Obj.removeLoginInfo();

            LogUtils.d(respones.getMsg());
            // For other codes, the server message itself is shown as the error text.
            TopMessageManager.showError(respones.getMsg());

        }
    }
}
