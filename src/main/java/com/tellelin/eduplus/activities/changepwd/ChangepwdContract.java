/*
 * Pairs the change-password presenter, which takes the username and the old and new passwords,
 * with the view that receives the server's response.
 */
package com.tellelin.eduplus.activities.changepwd;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class ChangepwdContract {

    interface Presenter extends BasePresenter<View> {

        void UpdatePwd(String username, String oldPassword, String newPassword);
    }

    interface View extends BaseView {

        void UpdateSuccess(EduResponse<String> success);

        void UpdateFail(EduResponse<String> fail);
    }
}
