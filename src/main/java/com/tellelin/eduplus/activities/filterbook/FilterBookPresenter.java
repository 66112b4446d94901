/*
 * Presenter for book search. getBookList sends a GET with the stored token, the student id and the
 * keyword. When the reply code is "1", the data list goes to the view's success callback; any
 * other code sends the full response to the fail callback.
 */
package com.tellelin.eduplus.activities.filterbook;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.callback.EduJsonCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;

import java.util.List;

public class FilterBookPresenter extends BasePresenterImpl<FilterBookContract.View>
    implements FilterBookContract.Presenter{

  @Override
  public void getBookList(String keyword) {
    OkGo.<EduResponse<List<BookBean>>>get(UrlConstant.LISTBOOK)
        .tag(mView.getContext())
        .params("token", SP4Obj.getToken())
        .params("userId", SP4Obj.getStudent().getStudentId())
        .params("keyword", keyword)
        .execute(new EduJsonCallback<EduResponse<List<BookBean>>>(mView) {
          @Override
          public void onSuccess(Response<EduResponse<List<BookBean>>> response) {
            if (response.body().code.equals("1")) {
              mView.getBookListSuccess(response.body().getData());
            } else {
              mView.getBookListFail(response.body());
            }
            // The view is notified before the parent callback's own success handling runs.
            super.onSuccess(response);
          }

          @Override
          public void onError(Response<EduResponse<List<BookBean>>> response) {
            super.onError(response);
            // Transport errors reach getBookListError after the parent callback's error handling,
            // carrying whatever body the response holds.
            mView.getBookListError(response.body());
          }
        });
  }
}
