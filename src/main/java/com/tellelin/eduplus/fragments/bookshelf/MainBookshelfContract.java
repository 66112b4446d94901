/*
 * Empty view and presenter contracts for the main bookshelf, adding nothing to the base MVP
 * interfaces.
 */
package com.tellelin.eduplus.fragments.bookshelf;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MainBookshelfContract {
    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View>{

    }
}
