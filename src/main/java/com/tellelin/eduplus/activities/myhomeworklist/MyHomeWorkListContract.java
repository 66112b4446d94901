/*
 * Declares empty view and presenter interfaces that pair the homework-list screen with its
 * presenter.
 */
package com.tellelin.eduplus.activities.myhomeworklist;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MyHomeWorkListContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<MyHomeWorkListContract.View> {

    }
}
