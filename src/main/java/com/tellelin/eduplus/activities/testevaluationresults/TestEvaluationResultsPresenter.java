/*
 * Presenter for the evaluation result screen; it adds nothing to BasePresenterImpl's behaviour.
 */
package com.tellelin.eduplus.activities.testevaluationresults;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class TestEvaluationResultsPresenter extends BasePresenterImpl<TestEvaluationResultsContract.View> implements
        TestEvaluationResultsContract.Presenter {
}
