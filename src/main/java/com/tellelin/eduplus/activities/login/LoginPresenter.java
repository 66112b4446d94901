/*
 * Sends the login request and hands the parsed response to the view.
 */
package com.tellelin.eduplus.activities.login;

import com.blankj.utilcode.util.EncryptUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {


    @Override
    public void login(String account, String password) {
        HttpParams params = new HttpParams();
        params.put("username", account);
        // Only the MD5 hex digest of the password goes into the request, never the typed text.
        params.put("password", EncryptUtils.encryptMD5ToString(password));
        // The request is tagged with this presenter so it can be cancelled by that tag, and OkGo
        // retries it up to three times.
        OkGo.<EduResponse<LoginBean>>post(UrlConstant.LOGIN)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<LoginBean>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<LoginBean>> response) {
                        // The body is passed on without checking its code; LoginActivity decides
                        // success from it.
                        EduResponse<LoginBean> respones = response.body();
                        mView.LoginSuccess(respones);
                    }
                });
    }
}
