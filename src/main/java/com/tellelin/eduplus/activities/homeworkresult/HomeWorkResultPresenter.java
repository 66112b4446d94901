/*
 * Presenter of the homework result screen, with no behaviour beyond its base implementation.
 */
package com.tellelin.eduplus.activities.homeworkresult;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class HomeWorkResultPresenter
        extends BasePresenterImpl<HomeWorkResultContract.View>
        implements HomeWorkResultContract.Presenter {
}
