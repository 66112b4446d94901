/*
 * Requests the bookshelf list for the signed-in student and reports the result to the view.
 * getBookShelfList reads the student id and token from SP4Obj and sends them, together with the
 * filter arguments, as query parameters of a GET to UrlConstant.BOOK_SHELF_LIST. The code in the
 * response body chooses the view callback, and transport errors go to the error callback.
 */
package com.tellelin.eduplus.fragments.bookshelftype;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookShelfBean;
import com.tellelin.eduplus.callback.EduJsonCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BookshelfTypePresenter extends BasePresenterImpl<BookshelfTypeContract.View> implements BookshelfTypeContract.Presenter {
    @Override
    public void getBookShelfList(int bookType, String keyword, String stageId, String subjectId) {
        // getStudent() is used without a null check, so it must return a student when this runs.
        String userId = SP4Obj.getStudent().getStudentId();
        String token = SP4Obj.getToken();
        // The request is tagged with the view's context, so OkGo can cancel it by that tag.
        OkGo.<EduResponse<List<BookShelfBean>>>get(UrlConstant.BOOK_SHELF_LIST)
                .params("userId",userId)
                .params("token",token)
                .params("bookType",bookType)
                .params("keyword",keyword)
                .params("stageId",stageId)
                .params("subjectId",subjectId)
                .tag(mView.getContext())
                .execute(new EduJsonCallback<EduResponse<List<BookShelfBean>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<BookShelfBean>>> response) {
                        super.onSuccess(response);
                        // Codes are compared as strings: "1" delivers the list, "207" reaches no
                        // callback at all, and any other code, for example "0", goes to
                        // getBookShelfListFail with the whole body.
                        if (response.body().getCode().equals("1")) {
                            mView.getBookShelfListSuccess(response.body().data);
                        }else if (!response.body().getCode().equals("207")){
                            mView.getBookShelfListFail(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<EduResponse<List<BookShelfBean>>> response) {
                        super.onError(response);
                        // The error callback gets the raw OkGo Response rather than a parsed body.
                        mView.getBookShelfListError(response);
                    }
                });
    }
}
