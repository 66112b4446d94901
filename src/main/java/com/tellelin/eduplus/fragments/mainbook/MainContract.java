/*
 * Declares empty view and presenter contracts that add nothing to BaseView and BasePresenter;
 * MainFragment and MainPresenter implement them.
 */
package com.tellelin.eduplus.fragments.mainbook;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MainContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
