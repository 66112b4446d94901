/*
 * Empty view and presenter interfaces pairing MainActivity with MainPresenter through the base MVP
 * types.
 */
package com.tellelin.eduplus.activities.main;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MainContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
