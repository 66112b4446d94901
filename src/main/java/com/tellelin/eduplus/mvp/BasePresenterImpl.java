package com.tellelin.eduplus.mvp;

/**
 * Holds the view between attachView and detachView; mView is null outside that span.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
