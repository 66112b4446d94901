/*
 * Declares the two sides of the book-details screen: the requests the screen can make and the
 * callbacks through which their results come back. BasePresenter ties the presenter type to this
 * View type.
 */
package com.tellelin.eduplus.activities.bookdetails;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

public class BookDetailsContract {
    interface Presenter extends BasePresenter<BookDetailsContract.View> {
        void getBookInfo(String bookId);
        /**
         * type is the payment type sent to the server and echoed back as payType in
         * orderDownSucess; optId is the book id.
         */
        void orderDown(int type,String optId);
        void addShopCar(String bookId);
        void queryBalance();
    }

    interface View extends BaseView {
        void getBookInfoSuccess(EduResponse<BookBean> bookBeanEduResponse);
        void getBookInfoFail(Response<EduResponse<BookBean>> response);
        void getBookInfoError(Response<EduResponse<BookBean>> response);
        void queryBalanceSuccess(EduResponse<Mywallet> mywalletEduResponse);
        /**
         * payType carries the type given to orderDown: 0, 10 or 20 from the activity.
         */
        void orderDownSucess(Response<EduResponse<String>> response, int payType);
    }
}
