/*
 * Presenter for the main bookshelf contract, with no behaviour beyond what BasePresenterImpl gives
 * it.
 */
package com.tellelin.eduplus.fragments.bookshelf;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class MainBookshelfPresenter
                extends BasePresenterImpl<MainBookshelfContract.View>
                implements MainBookshelfContract.Presenter {
}
