/*
 * Sends the two registration requests over HTTP with OkGo and passes each parsed EduResponse to
 * the view unchanged. Deciding success from the response code is left to the view. Either request
 * reports any failure that reaches onError as NetworkFailure and logs the exception.
 */
package com.tellelin.eduplus.activities.register;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tellelin.baselibrary.callback.JsonCallback;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {

    //发送短信
    @Override
    public void SendCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phoneNumber", phone);
        // The phone number and this fixed operation value go to the send-code endpoint as
        // parameters of a GET request.
        params.put("opType", "USER_REGISTER");
        OkGo.<EduResponse<Object>>get(UrlConstant.SEND_CODE)
                .params(params)
                .execute(new JsonCallback<EduResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<EduResponse<Object>> response) {
                        LogUtils.d(response.body());
                        mView.SendCodeSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<EduResponse<Object>> response) {
                        // The base callback runs first; the view then gets the same generic
                        // network message whatever the failure was.
                        super.onError(response);
                        mView.NetworkFailure();
                        LogUtils.d(response.getException());
                    }
                });
    }

    //注册
    @Override
    public void register(String name, String userName, String phone, String code, String password) {
        HttpParams params = new HttpParams();
        // The name argument (the nick-name field's text in the activity) goes to sUsername and
        // userName to sName, matching the length rules validation applied to each.
        params.put("sUsername", name);     //用户名
        params.put("sName", userName);     //真实姓名
        params.put("sPhone", phone);
        params.put("verifyCode", code);
        // Only the MD5 hex digest of the password is sent, so the server receives a 32-character
        // hex string instead of the typed text.
        params.put("sPassword", EncryptUtils.encryptMD5ToString(password));      //密码MD5加密
        // Posted as multipart form data, tagged with this presenter so it can be cancelled by that
        // tag, and retried up to three times on failure before onError runs.
        OkGo.<EduResponse<String>>post(UrlConstant.REGISTER)
                .isMultipart(true)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new JsonCallback<EduResponse<String>>() {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        EduResponse<String> body = response.body();
                        LogUtils.d(response.body());

                        mView.RegisterSuccess(body);
                    }

                    @Override
                    public void onError(Response<EduResponse<String>> response) {
                        super.onError(response);
                        mView.NetworkFailure();
                        LogUtils.d(response.getException());
                    }
                });
    }

}
