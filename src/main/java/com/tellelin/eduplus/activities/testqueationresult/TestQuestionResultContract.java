/*
 * Declares the two calls the question-result presenter accepts, loading questions by beId and
 * saving a result string, and the success, fail and error callbacks it reports back to the view.
 */
package com.tellelin.eduplus.activities.testqueationresult;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class TestQuestionResultContract {
    interface Presenter extends BasePresenter<View> {

        //获取题目
        void getTestData(String beId);
        //保存题目结果
        void saveResultInfo(String data);
    }

    interface View extends BaseView {
        //获取题目
        void getQuestionsSuccess(EduResponse eduResponse);
        /**
         * The presenter below reports this for response code "-4".
         */
        void getQuestionsFail(EduResponse eduResponse);
        void getQuestionsError(EduResponse eduResponse);
        //保存做题结果
        void saveTestResultError(EduResponse eduResponse);
        void saveTestResultFail(EduResponse eduResponse);
        void saveResultInfoSuccess(EduResponse eduResponse);

    }

}
