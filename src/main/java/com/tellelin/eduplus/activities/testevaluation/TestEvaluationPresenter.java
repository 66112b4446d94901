/*
 * Implements the evaluation list presenter on the shared base; getTestEvaluationList takes a
 * subject id and a type, and its body does nothing.
 */
package com.tellelin.eduplus.activities.testevaluation;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class TestEvaluationPresenter extends BasePresenterImpl<TestEvaluationContract.View> implements TestEvaluationContract.Presenter {
    @Override
    public void getTestEvaluationList(long subjectId, int type) {
    }
}
