/*
 * Sends the main page's two OkGo requests, each tagged with the view's context, and routes their
 * results back to the attached view. Auto-login posts the stored username and token and branches
 * on the response code. Base data is saved through SP4Obj when the code is "1", and then the
 * view's permission step runs.
 */
package com.tellelin.eduplus.activities.mainpage;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class MainpagePresenter extends BasePresenterImpl<MainpageContract.View> implements MainpageContract.Presenter {

    @Override
    public void autoLogin() {

        // Any exception thrown while reading the stored credentials or building the request is
        // reported as a failure with a null body, so getAutoLoginDataFail must accept null.
        // Exceptions raised later inside the asynchronous callback fall outside this try.
        try {
            String token = SP4Obj.getToken();
            String sUsername = SP4Obj.getStudent().getSUsername();
            PostRequest<EduResponse<LoginBean>> postRequest =
                    OkGo.<EduResponse<LoginBean>>post(UrlConstant.AUTOLOGIN)
                            .tag(mView.getContext())
                            .params("username", sUsername)
                            .params("token", token);
            postRequest.execute(new EduDialogCallback<EduResponse<LoginBean>>(mView) {
                @Override
                public void onSuccess(Response<EduResponse<LoginBean>> response) {
                    super.onSuccess(response);
                    // Code "1" means success and passes only the data; any other code passes the
                    // whole response so the view can read its message.
                    if (response.body().code.equals("1")) {
                        mView.getAutoLoginDataSuccess(response.body().data);
                    } else {
                        mView.getAutoLoginDataFail(response.body());
                    }
                }
            });
        } catch (Exception e) {
            mView.getAutoLoginDataFail(null);
        }
    }

    @Override
    public void getBaseData() {
        // The cache mode makes OkGo fall back to its cache when the network request fails; only
        // onSuccess is overridden here.
        GetRequest<EduResponse<BaseDataBean>> getRequest = OkGo
                .<EduResponse<BaseDataBean>>get(UrlConstant.GETBASEDATA)
                .tag(mView.getContext())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        getRequest.execute(new EduDialogCallback<EduResponse<BaseDataBean>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<BaseDataBean>> response) {
                super.onSuccess(response);
                if (response.body().code.equals("1")) {
                    SP4Obj.saveBaseData(response.body().data);
                }
                // Runs after every onSuccess, even when the code is not "1" and nothing was saved.
                mView.setPermission();
            }
        });

    }

}
