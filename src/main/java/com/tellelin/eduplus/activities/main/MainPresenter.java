/*
 * Presenter for MainActivity that adds nothing to the inherited base implementation.
 */
package com.tellelin.eduplus.activities.main;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
}
