/*
 * Fetches a book's exam list with a GET request that carries the stored user id and token plus the
 * given book id, then relays the outcome to the attached view. EduDialogCallback is built with
 * mView. Each override calls super before forwarding, so the base callback's handling runs before
 * the view sees the body or the error.
 */
package com.tellelin.eduplus.activities.bookexamlist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookExamBean;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookExamListPresenter extends BasePresenterImpl<BookExamListContract.View> implements BookExamListContract.Presenter {
    @Override
    public void getBookExamList(String bookId) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        // The request is tagged with the view's context, so OkGo can group or cancel it by that
        // tag. The book id is sent under the key "BookId".
        OkGo.<EduResponse<List<BookExamBean>>>get(UrlConstant.GET_LIST_BOOK_INDEX)
                .params("userId", userId)
                .params("token", token)
                .params("BookId", bookId)
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<List<BookExamBean>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<BookExamBean>>> response) {
                        super.onSuccess(response);
                        // The body is passed on whatever its code; the view decides what code "1"
                        // means.
                        mView.getBookExamListSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<EduResponse<List<BookExamBean>>> response) {
                        super.onError(response);
                        mView.getBookExamListError(response);
                    }
                });
    }
}
