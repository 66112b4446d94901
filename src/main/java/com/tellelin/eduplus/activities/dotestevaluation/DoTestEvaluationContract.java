/*
 * Defines the two sides of the test-evaluation screen. The view receives one callback per outcome
 * of loading questions and of saving results, and the presenter starts those requests.
 */
package com.tellelin.eduplus.activities.dotestevaluation;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class DoTestEvaluationContract {
    interface View extends BaseView {

        void getQuestionsSuccess(EduResponse result);

        void getQuestionsFail(EduResponse result);

        void getQuestionsError(EduResponse result);

        void saveTestResultSuccess(EduResponse result);

        void saveTestResultFail(EduResponse result);

        void saveTestResultError(EduResponse result);
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * Loads the questions for a book. All three arguments are sent unchanged as request
         * parameters.
         */
        void getTestData(String bookId, String isQuestionBook, String beId);

        // 提交测试结果
        void saveTestResult(String objective, String pcId, Map<String, List<String>> result);
    }

}
