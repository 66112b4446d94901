/*
 * Defines the callbacks and requests of one book-list screen: the presenter fetches a filtered
 * page or adds a book to the cart, and reports list results through a success, fail or error
 * callback.
 */
package com.tellelin.eduplus.fragments.mainbooklist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;

public class TypeContract {

    interface View extends BaseView {

        void getBookListSuccess(List<BookBean> beanList, boolean isRefresh);

        void getBookListFail(EduResponse<List<BookBean>> response);

        void getBookListError(EduResponse<List<BookBean>> response);

    }

    interface Presenter extends BasePresenter<View> {

        void getBookList(int type, String keyword, String stageId, String subjectId, String bookOwner, int page, boolean isRefresh);

        void addShopCar(String bookId);
    }

}
