/*
 * Sends a book's reading offset to the server as a GET carrying the stored token, the student id,
 * the book id and readProgress, tagged with the view's context. After EduDialogCallback runs its
 * own handling, success and error are forwarded to the view, which finishes the screen in both
 * cases.
 */
package com.tellelin.eduplus.activities.readingbooks;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ReadingBooksPresenter extends BasePresenterImpl<ReadingBooksContract.View> implements ReadingBooksContract.Presenter {
    @Override
    public void saveReadingProgress(String bookId, float readProgress) {
        String token = SP4Obj.getToken();
        // The user id comes from the stored student object, so a student must already be saved
        // when this runs.
        String userId = SP4Obj.getStudent().getStudentId();
        OkGo.<EduResponse<String>>get(UrlConstant.SAVE_READ_PROGRESS)
                .params("token",token)
                .params("userId",userId)
                .params("bookId",bookId)
                .params("readProgress",readProgress)
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // This presenter calls only the success and error callbacks;
                        // saveReadingProgressFail is never called from here.
                        mView.saveReadingProgressSuccess();
                    }

                    @Override
                    public void onError(Response<EduResponse<String>> response) {
                        super.onError(response);
                        mView.saveReadingProgressError();
                    }
                });
    }
}
