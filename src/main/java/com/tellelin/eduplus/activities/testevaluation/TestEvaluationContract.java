/*
 * Contract for the evaluation list screen: the presenter requests a list by subject id and type,
 * and the view is notified of success without any data.
 */
package com.tellelin.eduplus.activities.testevaluation;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class TestEvaluationContract {
    interface View extends BaseView{
        void getTestEvaluationListSuccess();
    }

    interface Presenter extends BasePresenter<TestEvaluationContract.View>{
        void getTestEvaluationList(long subjectId, int type);
    }
}
