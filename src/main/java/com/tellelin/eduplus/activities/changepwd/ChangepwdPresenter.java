/*
 * Submits a password change as a POST carrying the username, the stored token and student id, and
 * MD5 hex strings of the old and new passwords. The response code picks the view callback: "1"
 * goes to UpdateSuccess and any other code goes to UpdateFail. Transport or parsing errors are
 * only logged, after the base callback's handling.
 */
package com.tellelin.eduplus.activities.changepwd;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ChangepwdPresenter extends BasePresenterImpl<ChangepwdContract.View> implements ChangepwdContract.Presenter {
    @Override
    public void UpdatePwd(String username, String oldPassword, String newPassword) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();

        HttpParams params = new HttpParams();
        params.put("username",username);
        // Both passwords are sent as MD5 hex strings rather than as typed.
        params.put("oldPassword", EncryptUtils.encryptMD5ToString(oldPassword));
        params.put("token", token);
        params.put("userId", userId);
        params.put("newPassword", EncryptUtils.encryptMD5ToString(newPassword)); //新密码md5
        OkGo.<EduResponse<String>>post(UrlConstant.RESETPASSWORD)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // A response the server answers with any code other than "1" still arrives
                        // in onSuccess, so this check sends it to UpdateFail.
                        if (response.body().code.equals("1")) {
                            mView.UpdateSuccess(response.body());
                        } else {
                            mView.UpdateFail(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<EduResponse<String>> response) {
                        super.onError(response);
                        // Only the exception is logged here; this path makes no call to the view.
                        LogUtils.d(response.getException());
                    }
                });
    }
}
