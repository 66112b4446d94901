/*
 * Declares the login screen's contract: the presenter takes an account and password, and the view
 * gets the whole server response back through LoginSuccess, whatever its code.
 */
package com.tellelin.eduplus.activities.login;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class LoginContract {
    interface View extends BaseView {
        void LoginSuccess(EduResponse<LoginBean> respones);
    }

    interface Presenter extends BasePresenter<View> {
        void login(String account, String password);
    }
}
