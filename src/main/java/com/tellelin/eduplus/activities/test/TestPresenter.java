/*
 * Presenter for the test screen; it adds nothing to the shared base implementation.
 */
package com.tellelin.eduplus.activities.test;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class TestPresenter extends BasePresenterImpl<TestContract.View> implements TestContract.Presenter {

}
