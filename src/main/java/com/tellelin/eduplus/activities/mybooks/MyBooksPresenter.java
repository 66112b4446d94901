/*
 * Presenter that adds no behaviour to BasePresenterImpl for MyBooksContract.
 */
package com.tellelin.eduplus.activities.mybooks;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class MyBooksPresenter extends BasePresenterImpl<MyBooksContract.View>implements MyBooksContract.Presenter {

}
