/*
 * Issues the book-details network requests with OkGo and passes their results to the view. Each
 * request reads the stored token and student id from SP4Obj, sends them as userId and token, and
 * uses an EduDialogCallback built on the view. A body code of "1" counts as success, except in
 * queryBalance, which hands every body to the view to judge. addShopCar ends in toasts rather than
 * in a view callback.
 */
package com.tellelin.eduplus.activities.bookdetails;

import com.blankj.utilcode.util.ToastUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.BookBean;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BookDetailsPresenter extends BasePresenterImpl<BookDetailsContract.View>
        implements BookDetailsContract.Presenter {

    @Override
    public void getBookInfo(String bookId) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();

        // The book id goes out as the "bookid" parameter. Tagging with the view's context lets
        // OkGo cancel this screen's requests together by that tag.
        OkGo.<EduResponse<BookBean>>get(UrlConstant.BOOKINFO)
                .params("userId", userId)
                .params("token", token)
                .params("bookid", bookId)
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<BookBean>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<BookBean>> response) {
                        super.onSuccess(response);
                        // Only code "1" is success; any other code goes to getBookInfoFail with
                        // the whole response, and transport errors go to getBookInfoError.
                        if (response.body().code.equals("1")) {
                            mView.getBookInfoSuccess(response.body());
                        } else {
                            mView.getBookInfoFail(response);
                        }
                    }

                    @Override
                    public void onError(Response<EduResponse<BookBean>> response) {
                        super.onError(response);
                        mView.getBookInfoError(response);
                    }

                });
    }

    @Override
    public void orderDown(int type,String optId) {
        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();

        params.put("userId", studentId);
        params.put("token", token);
        // paymentType is the caller's type unchanged; bookIds carries a single id here.
        params.put("paymentType", type);
        params.put("bookIds", optId);

        OkGo.<EduResponse<String>>get(UrlConstant.ORDER_DOWN)
                .tag(this)
                .retryCount(3)
                .params(params)

                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        if (response.body().code.equals("1")) {
                            // type is handed back so the view can tell a balance order (0) from a
                            // code-payment order (10 or 20).
                            mView.orderDownSucess(response, type);
                        } else {
                            // Any code other than "1" shows the server's msg and nothing more, so
                            // no QR code or success message follows.
                            ToastUtils.showShort(response.body().msg);
                        }
                    }
                });

    }

    @Override
    public void queryBalance() {
        OkGo.<EduResponse<Mywallet>>get(UrlConstant.MYWALLET)
                .params("userId", SP4Obj.getStudent().getStudentId())
                .params("token", SP4Obj.getToken())
                .tag(this)
                .execute(new EduDialogCallback<EduResponse<Mywallet>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<Mywallet>> response) {
                        super.onSuccess(response);
                        // The body is passed on whatever its code; the activity acts only on "1"
                        // and "-1".
                        mView.queryBalanceSuccess(response.body());
                    }
                });
    }

    @Override
    public void addShopCar(String bookId) {
        final String studentId = SP4Obj.getStudent().getStudentId();
        String token = SP4Obj.getToken();
        OkGo.<EduResponse<String>>get(UrlConstant.SHOPPINGCARTUPDATE)
                .params("optId", bookId)
                .params("token", token)
                .params("userId", studentId)
                .params("optType", "add")
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<String>>(mView, "正在添加到购物车") {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);

                        // Code "1" confirms the add, and "0" shows the server's reason; any other
                        // code shows nothing.
                        switch (response.body().code) {
                            case "1":
                                ToastUtils.showShort("成功添加到购物车");
                                break;
                            case "0":
                                ToastUtils.showShort(response.body().msg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<EduResponse<String>> response) {
                        super.onError(response);
                        // Network failures show the exception's message as a toast.
                        ToastUtils.showShort(response.getException().getMessage());
                    }
                });

    }

}
