/*
 * Declares an empty view and presenter pair that adds nothing to the base MVP types.
 */
package com.tellelin.eduplus.activities.mybooks;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MyBooksContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
