/*
 * Sends the shopping-cart screen's network requests and hands each result to the attached view.
 * Each working request method reads the saved token and the student's id, puts them in the query
 * parameters with any call-specific values, and issues a GET through OkGo. Each request is tagged
 * with this presenter and retried up to three times. An EduDialogCallback built with mView wraps
 * each call, and after its own onSuccess the response body is forwarded to the matching view
 * method. mView is read both when the callback is built and when the response arrives.
 */
package com.tellelin.eduplus.activities.myshoppingcar;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.ShopCarBean;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyshoppingcarPresenter extends BasePresenterImpl<MyshoppingcarContract.View> implements MyshoppingcarContract.Presenter {
    @Override
    public void getShopCar() {
        String token = SP4Obj.getToken();
        // Requires a stored student, because getStudent() is dereferenced without a check.
        String userId = SP4Obj.getStudent().getStudentId();
        //创建请求参数
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        // Tagging with this groups the request under the presenter, so it can be cancelled by that
        // tag. retryCount(3) lets OkGo retry a failed call up to three times.
        OkGo.<EduResponse<List<ShopCarBean>>>get(UrlConstant.SHOPPINGCART)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<List<ShopCarBean>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<ShopCarBean>>> response) {
                        // The base callback's handling runs before the view is told.
                        super.onSuccess(response);
                        EduResponse<List<ShopCarBean>> body = response.body();
                            // The whole body goes to the view without its code being checked, so
                            // the view decides how to treat a server-side failure.
                            mView.getShopCarSuccess(body);

                    }
                });


    }
    @Override
    public   void delShopCar(String scId,String delAll){
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        //创建请求参数
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        // The cart-item id is sent under the name optId, and delAll is sent unchanged as optType.
        params.put("optId", scId);
        params.put("optType", delAll);

        //发起请求
        OkGo.<EduResponse<String>>get(UrlConstant.SHOPPINGCARTUPDATE)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        EduResponse<String> body = response.body();
                        // Both single and full deletes report back through updateShopCarSuccess.
                        mView.updateShopCarSuccess(body);
                    }
                });
    }

    @Override
    public void ValidatePwd(String oldPassword, String newPassword) {

    }
    @Override
    public void queryBalance(){
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        //创建请求参数
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        OkGo.<EduResponse<String>>get(UrlConstant.GET_BALANCE)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        EduResponse<String> body = response.body();
                        // As with the cart, the balance body is forwarded whole and unchecked.
                        mView.queryBalanceSuccess(body);

                    }
                });
    }

    @Override
    public void orderDown(int payType,String totalPrice , String book, String scIds){
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        //创建请求参数
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        params.put("totalPrice", totalPrice);
        // payType goes into the request as paymentType and is also captured by the callback, so
        // orderDownSucess can return it to the view.
        params.put("paymentType", payType);
        params.put("bookIds", book);
        params.put("scIds", scIds);

        OkGo.<EduResponse<String>>get(UrlConstant.ORDER_DOWN)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        String code = response.body().code;
                        // Only code "1" counts as a placed order. For example, a body with code
                        // "0" is routed to orderDownFail with the full response.
                        if (code.equals("1")){
                            mView.orderDownSucess(response,payType);
                        }else {
                            mView.orderDownFail(response);
                        }
                    }

                    @Override
                    public void onError(Response<EduResponse<String>> response) {
                        super.onError(response);
                        // This path covers requests that end in OkGo's error callback, kept
                        // separate from a returned non-"1" code.
                        mView.orderDownError(response);

                    }
                });
    }

}
