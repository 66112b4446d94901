/*
 * Sends the book-list screen's two network requests through OkGo and reports the outcomes to the
 * view in mView. getBookList sends a GET with the stored token and student id, the filter values
 * and the page number. It routes the reply to one of three view callbacks by the server's code.
 * addShopCar adds an item to the cart and only shows toasts. Both requests are tagged with the
 * view's context, so they can be cancelled together by that tag.
 */
package com.tellelin.eduplus.fragments.mainbooklist;

import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.callback.EduJsonCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TypePresenter extends BasePresenterImpl<TypeContract.View> implements TypeContract.Presenter {
    @Override
    public void getBookList(int bookType, String keyword, String stageId, String subjectId, String bookOwner, int page, final boolean isRefresh) {
        HttpParams params = new HttpParams();
        // The student and token are read from SP4Obj on every call; getStudent must return
        // non-null or this throws NullPointerException.
        String userId = SP4Obj.getStudent().getStudentId();
        String token = SP4Obj.getToken();
        params.put("token", token);
        params.put("userId", userId);
        // The explicit type argument sets the type the callback parses the response body into.
        OkGo.<EduResponse<List<BookBean>>>get(UrlConstant.LISTBOOK)
                .tag(mView.getContext())
                .params(params)
                .params("bookType", bookType)
                .params("keyword", keyword)
                .params("stageId", stageId)
                .params("subjectId", subjectId)
                .params("bookOwner", bookOwner)
                .params("page", page)
                .execute(new EduJsonCallback<EduResponse<List<BookBean>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<BookBean>>> response) {
                        // Only code "1" counts as success; every other code sends the whole body
                        // to getBookListFail. isRefresh is passed back unchanged so the view can
                        // tell which kind of request this answers.
                        if (response.body().code.equals("1")) {
                            mView.getBookListSuccess(response.body().getData(), isRefresh);
                        } else {
                            mView.getBookListFail(response.body());
                        }
                        // Here the base callback runs after the view has been told, while onError
                        // below calls it first.
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<EduResponse<List<BookBean>>> response) {
                        super.onError(response);
                        // Only the parsed body is passed, not the response, so the view receives
                        // none of the exception details.
                        mView.getBookListError(response.body());
                    }
                });
    }

    @Override
    public void addShopCar(String optId) {
        String userId = SP4Obj.getStudent().getStudentId();
        String token = SP4Obj.getToken();
        OkGo.<EduResponse<String>>get(UrlConstant.SHOPPINGCARTUPDATE)
                .params("optId", optId)
                .params("token", token)
                .params("userId", userId)
                .params("optType", "add")
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<String>>(mView, "正在添加到购物车") {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Only "1" shows the fixed success text; "0" and every other code show the
                        // server's msg.
                        if (response.body().code.equals("1")) {
                            ToastUtils.showShort("成功添加到购物车");
                        } else if (response.body().code.equals("0")) {
                            ToastUtils.showShort(response.body().msg);
                        } else {
                            ToastUtils.showShort(response.body().msg);
                        }
                    }
                });
    }
}
