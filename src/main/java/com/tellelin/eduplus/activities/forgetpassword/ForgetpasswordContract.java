/*
 * Pairs the reset screen's view callbacks with the presenter's two requests. SendCode reports back
 * through SendCodeSuccess, and UpdatePwd reports through UpdateSuccess or UpdateFail depending on
 * the server's response code.
 */
package com.tellelin.eduplus.activities.forgetpassword;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class ForgetpasswordContract {
    interface View extends BaseView{
        void SendCodeSuccess(EduResponse<Object> response);
        void UpdateSuccess(EduResponse<String> response);
        void UpdateFail(EduResponse<String> response);
    }

    interface Presenter extends BasePresenter<View>{
        void SendCode(String phoneNumber);
        void UpdatePwd(String username,String phoneNumber,String verifyCode,String newPwd);
    }
}
