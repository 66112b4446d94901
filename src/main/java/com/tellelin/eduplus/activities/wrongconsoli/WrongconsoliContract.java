/*
 * Pairs the wrong-question screen's requests with their results: the presenter fetches a
 * question's HTML or marks it mastered by question id, and the view receives the raw response for
 * each outcome.
 */
package com.tellelin.eduplus.activities.wrongconsoli;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class WrongconsoliContract {
    interface View extends BaseView {
        //成功获取错题内容
        void getWrongconsoliDataSuccess(EduResponse entity);
        //请求失败
        void getWrongconsoliDataFail(EduResponse entity);
        //掌握该错题
        void haveMasteredSuccess(EduResponse entity);
    }

    interface Presenter extends BasePresenter<View> {
        void getWrongconsoliData(String questionId);
        /**
         * Both requests report non-success codes through getWrongconsoliDataFail.
         */
        void haveMastered(String questionId);
    }
}
