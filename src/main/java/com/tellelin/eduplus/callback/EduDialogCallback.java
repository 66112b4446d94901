package com.tellelin.eduplus.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.request.base.Request;
import com.tellelin.baselibrary.utils.DialogUtils;
import com.tellelin.eduplus.mvp.BaseView;

/**
 * EduJsonCallback that shows a progress dialog from onStart until onFinish.
 * A null or empty text shows DialogUtils' default loading message.
 */
public class EduDialogCallback<T> extends EduJsonCallback<T> {

    private String text;
    private MaterialDialog dialog;

    public EduDialogCallback(BaseView mView) {
        super(mView);
    }

    public EduDialogCallback(BaseView mView, String text) {
        super(mView);
        this.text = text;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (mView != null) {
            dialog = DialogUtils.getProgressDialog(mView.getContext(), text, false);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
