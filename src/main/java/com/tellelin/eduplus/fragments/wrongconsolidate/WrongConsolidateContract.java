/*
 * Declares the view and presenter interfaces that pair this screen's MVP view with its presenter.
 */
package com.tellelin.eduplus.fragments.wrongconsolidate;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class WrongConsolidateContract{

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
