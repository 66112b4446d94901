package com.tellelin.eduplus.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tellelin.eduplus.MyApp;

import java.lang.reflect.ParameterizedType;

/**
 * MVP base activity. The presenter is created from the subclass's second type argument in
 * onCreate, attached to this activity, and detached in onDestroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>>
        extends AppCompatActivity implements BaseView {

    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = newPresenter(getClass(), 1);
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Every content view the subclasses set is a layout id; the status bar follows it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * Runs once the content view is set; subclasses colour the status bar here.
     */
    protected void setStatusBar() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoginExpired() {
        MyApp.getInstance().getReLoginDialog(this);
    }

    /**
     * Instantiates the class given as the index-th type argument of the direct generic superclass
     * of clazz (MVPBaseActivity or MVPBaseFragment).
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> clazz, int index) {
        ParameterizedType type = (ParameterizedType) clazz.getGenericSuperclass();
        try {
            return ((Class<P>) type.getActualTypeArguments()[index]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
