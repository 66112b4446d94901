/*
 * Presenter for MainFragment with no behavior beyond BasePresenterImpl.
 */
package com.tellelin.eduplus.fragments.mainbook;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
}
