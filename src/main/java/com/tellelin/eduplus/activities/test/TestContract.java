/*
 * Empty view and presenter interfaces that link the test screen to the shared MVP bases.
 */
package com.tellelin.eduplus.activities.test;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class TestContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<TestContract.View>{

    }
}
