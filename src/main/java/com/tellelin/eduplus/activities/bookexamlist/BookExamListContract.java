/*
 * Declares both sides of the book exam list screen. The presenter takes a book id and starts the
 * fetch. The view then receives either the parsed response body on success or the whole network
 * response on error.
 */
package com.tellelin.eduplus.activities.bookexamlist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookExamBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookExamListContract {
    interface Presenter extends BasePresenter<View> {
        void getBookExamList(String bookId);
    }

    interface View extends BaseView {
        void getBookExamListSuccess(EduResponse<List<BookExamBean>> body);
        void getBookExamListError(Response<EduResponse<List<BookExamBean>>> response);
    }
}
