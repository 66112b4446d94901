/*
 * Pairs the view and presenter interfaces of the homework result screen; neither adds methods
 * beyond its base type.
 */
package com.tellelin.eduplus.activities.homeworkresult;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class HomeWorkResultContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
