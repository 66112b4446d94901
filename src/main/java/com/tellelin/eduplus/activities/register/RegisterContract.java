/*
 * Declares the two sides of the registration screen: the presenter's two requests, which the view
 * calls, and the three view callbacks through which the presenter reports results or a network
 * failure.
 */
package com.tellelin.eduplus.activities.register;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class RegisterContract {
    interface View extends BaseView {
        //短信发送成功
        void SendCodeSuccess(EduResponse<Object> objectEduResponse);

        //注册成功
        void RegisterSuccess(EduResponse<String> stringEduResponse);

        //网络出错
        void NetworkFailure();
    }

    interface Presenter extends BasePresenter<View>{
        //发送验证码
        void SendCode(String phone);
        //注册
        void register(String name, String userName, String phone,String code,String password);
    }

}
