/*
 * Change-password screen for the logged-in student. The username is filled from stored login info.
 * The right toolbar button validates the three password fields and asks the presenter to submit
 * them, and the presenter answers through UpdateSuccess or UpdateFail. On success the stored login
 * info is removed, and after a short delay the screen closes and the login screen opens.
 */
package com.tellelin.eduplus.activities.changepwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.mvp.MVPBaseActivity;
import com.tellelin.eduplus.utils.SP4Obj;
import com.wizchen.topmessage.TopMessageManager;

public class ChangepwdActivity extends MVPBaseActivity<ChangepwdContract.View, ChangepwdPresenter> implements ChangepwdContract.View {

    @BindView(R.id.toolbar)
    SimpleToolBar toolbar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.m_ed_old_pwd)
    EditText mEdOldPwd;
    @BindView(R.id.ed_update_pwd)
    EditText mEdNewPwd1;
    @BindView(R.id.ed_update_pwds)
    EditText mEdNewPwd2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        ButterKnife.bind(this);
        tvUsername.setText(SP4Obj.getStudent().getSUsername());
        toolbar.setLeftIconAndText(0, "取消");
        // The left action only closes the screen; nothing typed is sent.
        toolbar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so leading or trailing spaces never reach validation or
                // the request.
                String username = tvUsername.getText().toString().trim();
                String oldPwd = mEdOldPwd.getText().toString().trim();
                String newPwd1 = mEdNewPwd1.getText().toString().trim();
                String newPwd2 = mEdNewPwd2.getText().toString().trim();
                if (validation(username, oldPwd, newPwd1, newPwd2)) {
                    // Only the first new password is sent; the second one serves just the match
                    // check in validation.
                    mPresenter.UpdatePwd(username, oldPwd, newPwd1);
                }
            }
        });
    }

    @Override
    public void UpdateSuccess(EduResponse<String> response) {
        String code = response.getCode();
        if (code.equals("1")) {
            TopMessageManager.showSuccess("修改成功");
            SP4Obj.removeLoginInfo();
            // The 1500 ms delay keeps the success message on screen before this activity finishes
            // and LoginActivity starts. The login info has already been removed by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(new Intent(ChangepwdActivity.this, LoginActivity.class));
                }
            }, 1500);
        } else {
            LogUtils.d(response.getMsg());
            TopMessageManager.showError(response.getMsg());
        }
    }

    @Override
    public void UpdateFail(EduResponse<String> fail) {
        ToastUtils.showShort(fail.msg);
    }

    private boolean validationphonenum(String phonenum) {
        if (!RegexUtils.isMobileExact(phonenum)) {
            TopMessageManager.showError("获取失败");
            KeyboardUtils.showSoftInput(tvUsername);
            return false;
        }
        return true;
    }

    /**
     * Checks the fields in order and stops at the first problem, showing a warning and opening the
     * keyboard on the field at fault. It returns true only when the username is non-empty, the old
     * and first new passwords each fully match 6 to 15 letters or digits, and both new entries are
     * equal. An empty username returns false with no message. For example, old "abc123" with new
     * "abcdef" typed twice passes, while new "abc" fails the length rule and focuses the first
     * new-password field.
     */
    private boolean validation(String username, String oldPwd, String newPwd1, String newPwd2) {

        if (!TextUtils.isEmpty(username)) {

            if (TextUtils.isEmpty(oldPwd)) {
                TopMessageManager.showWarning("请输入原始密码");
                KeyboardUtils.showSoftInput(mEdOldPwd);
            } else if (!RegexUtils.isMatch("[0-9A-Za-z]{6,15}", oldPwd)) {
                TopMessageManager.showWarning("请输入6-15位数字或字母原始密码");
                KeyboardUtils.showSoftInput(mEdOldPwd);
            } else if (TextUtils.isEmpty(newPwd1)) {
                TopMessageManager.showWarning("密码不能为空");
                KeyboardUtils.showSoftInput(mEdNewPwd1);
            } else if (!RegexUtils.isMatch("[0-9A-Za-z]{6,15}", newPwd1)) {
                TopMessageManager.showWarning("请输入6-15位数字或字母密码");
                KeyboardUtils.showSoftInput(mEdNewPwd1);
            } else if (TextUtils.equals(newPwd1, newPwd2)) {
                return true;
            } else {
                TopMessageManager.showWarning("密码不一致");
                KeyboardUtils.showSoftInput(mEdNewPwd2);
            }

        }
        return false;

    }

}
