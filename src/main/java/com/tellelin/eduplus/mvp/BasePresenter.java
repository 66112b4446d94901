package com.tellelin.eduplus.mvp;

/**
 * Base Presenter 基于MVP模式的 BasePresenter
 * 定义对 View 的操作
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * Pair with detachView so the presenter stops holding the view.
     */
    void attachView(V view);

    void detachView();

}
