/*
 * Sends the reset screen's two network requests with OkGo and passes the parsed responses to the
 * view. The code request is a GET. The password change is a POST whose reply is split on its
 * response code before it reaches the view. Both requests hand the view to EduDialogCallback.
 */
package com.tellelin.eduplus.activities.forgetpassword;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ForgetpasswordPresenter extends BasePresenterImpl<ForgetpasswordContract.View> implements ForgetpasswordContract.Presenter {
    @Override
    public void SendCode(String phoneNumber) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("phoneNumber", phoneNumber);
        httpParams.put("opType", "PASSWORD_MODIFY");
        OkGo.<EduResponse<Object>>get(UrlConstant.SEND_CODE)
                .params(httpParams)
                .execute(new EduDialogCallback<EduResponse<Object>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<Object>> response) {
                        LogUtils.d(response.body());
                        // Every successful HTTP reply goes to SendCodeSuccess, which checks the
                        // response code itself.
                        mView.SendCodeSuccess(response.body());
                    }
                });
    }

    @Override
    public void UpdatePwd(String username,String phoneNumber, String verifyCode, String newPwd) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("username", username);
        httpParams.put("phone", phoneNumber);
        httpParams.put("verifyCode", verifyCode);
        // Only the MD5 hex digest of the new password is sent, never the plain text.
        httpParams.put("newPassword", EncryptUtils.encryptMD5ToString(newPwd));
        OkGo.<EduResponse<String>>post(UrlConstant.UPDATE_FIND_PWD)
                .params(httpParams)
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {

                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        EduResponse<String> body = response.body();
                        // Code "1" means the change succeeded. Any other code goes to UpdateFail,
                        // which shows the server's message.
                        if (body.code.equals("1")) {
                            mView.UpdateSuccess(body);
                        } else mView.UpdateFail(body);
                    }
                });
    }
}
