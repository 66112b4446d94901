/*
 * Pairs an empty presenter interface with an empty view interface for the evaluation result
 * screen; neither adds anything to the base MVP contracts.
 */
package com.tellelin.eduplus.activities.testevaluationresults;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class TestEvaluationResultsContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }

}
