/*
 * Empty view and presenter interfaces for the writing-board screen, adding nothing to BaseView and
 * BasePresenter.
 */
package com.tellelin.eduplus.activities.writingboardconfig;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class WritingBoardConfigContract {
    interface View extends BaseView{

    }
    interface Presenter extends BasePresenter<View> {

    }
}
