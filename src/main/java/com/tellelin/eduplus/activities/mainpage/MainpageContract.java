/*
 * Declares the main page's view and presenter pair. The presenter runs the auto-login and
 * base-data requests. The view receives either the decoded payload on success or the raw response
 * on failure, plus a permission step.
 */
package com.tellelin.eduplus.activities.mainpage;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MainpageContract {

    interface View extends BaseView {
        void getAutoLoginDataSuccess(LoginBean data);

        void getAutoLoginDataFail(EduResponse<LoginBean> body);

        void getBaseDataSuccess(BaseDataBean data);

        void getBaseDataFail(EduResponse<BaseDataBean> body);

        void setPermission();
    }

    interface Presenter extends BasePresenter<MainpageContract.View> {

        void autoLogin();

        void getBaseData();
    }
}
