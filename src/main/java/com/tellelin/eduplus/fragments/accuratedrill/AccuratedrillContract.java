/*
 * Empty view and presenter contracts for the Accuratedrill screen, adding nothing to the base MVP
 * interfaces.
 */
package com.tellelin.eduplus.fragments.accuratedrill;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class AccuratedrillContract {
    interface View extends BaseView{

    }
    interface Presenter extends BasePresenter<View>{

    }
}
