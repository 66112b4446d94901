/*
 * Defines the bookshelf list exchange: the presenter fetches a list by shelf type, keyword, stage
 * id and subject id. It reports back through one of three view callbacks: success with the list, a
 * failed response that still carries data, or a transport error.
 */
package com.tellelin.eduplus.fragments.bookshelftype;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookShelfBean;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookshelfTypeContract {
    interface View extends BaseView{

        public void getBookShelfListSuccess(List<BookShelfBean> list);

        public void getBookShelfListFail(EduResponse<List<BookShelfBean>> data);

        public void getBookShelfListError(Response<EduResponse<List<BookShelfBean>>> response);
    }

    interface Presenter extends BasePresenter<View>{

        void getBookShelfList(int type, String keyword, String stageId, String subject);
    }
}
