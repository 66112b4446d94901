/*
 * Extends the shared JSON callback so that, after the parent's success handling, a response whose
 * code is "-1" makes the attached view run its login-expired handler.
 */
package com.tellelin.eduplus.callback;

import com.tellelin.baselibrary.callback.JsonCallback;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

/**
 * 功能：
 * 特殊情况回调
 */

public class EduJsonCallback<T> extends JsonCallback<T> {
    BaseView mView;

    public EduJsonCallback(BaseView mView) {
        this.mView = mView;
    }

    @Override
    public void onSuccess(Response<T> response) {
        super.onSuccess(response);
        if (mView == null) {
            return;
        }

        // Assumes every body reaching this callback is an EduResponse; with a null view or a null
        // body the call ends once the parent has run.
        EduResponse resp = (EduResponse) response.body();
        if(resp == null)
            return;

        if (resp.code.equals("-1")) {
            mView.onLoginExpired();
        }
    }
}
