package com.tellelin.eduplus.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tellelin.baselibrary.base.BaseFragment;
import com.tellelin.eduplus.MyApp;

/**
 * MVP base fragment. The presenter is created from the subclass's second type argument in
 * onCreate, attached to this fragment, and detached in onDestroy. getContext is Fragment's.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>>
        extends BaseFragment implements BaseView {

    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = MVPBaseActivity.newPresenter(getClass(), 1);
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onLoginExpired() {
        MyApp.getInstance().getReLoginDialog(getActivity());
    }
}
