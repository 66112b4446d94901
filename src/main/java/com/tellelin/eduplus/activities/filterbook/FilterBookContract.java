/*
 * Declares the roles for the book search screen. The presenter fetches books for a keyword, and
 * the view receives the list on success or the whole response on fail or error.
 */
package com.tellelin.eduplus.activities.filterbook;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;

public class FilterBookContract {
  interface View extends BaseView {
    void getBookListSuccess(List<BookBean> beanList);

    void getBookListFail(EduResponse<List<BookBean>> response);

    void getBookListError(EduResponse<List<BookBean>> response);
  }

  interface Presenter extends BasePresenter<View> {
    /** Searches every book type for the keyword. */
    void getBookList(String keyword);
  }
}
