/*
 * Presenter for the homework-list screen, adding nothing to the base implementation.
 */
package com.tellelin.eduplus.activities.myhomeworklist;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class MyHomeWorkListPresenter extends BasePresenterImpl<MyHomeWorkListContract.View> implements MyHomeWorkListContract.Presenter {
}
