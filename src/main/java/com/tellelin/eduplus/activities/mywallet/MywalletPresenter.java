/*
 * Sends the wallet screen's network requests through OkGo and hands the parsed replies to the
 * view. Each method reads the token and student id from SP4Obj and puts them in the parameters
 * along with its own fields. It then runs the request with an EduDialogCallback bound to the view,
 * and the overridden success handlers forward the body to the matching view callback. A stored
 * student is a precondition of every method, since its id is read directly.
 */
package com.tellelin.eduplus.activities.mywallet;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class MywalletPresenter extends BasePresenterImpl<MywalletContract.View> implements MywalletContract.Presenter {


    @Override
    public void getMywallet() {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        // Tagging with the presenter groups these requests under one OkGo tag, which lets them be
        // cancelled together; this GET is retried up to three times on failure.
        GetRequest<EduResponse<Mywallet>> request = OkGo.<EduResponse<Mywallet>>get(UrlConstant.MYWALLET)
                .tag(this)
                .retryCount(3)
                .params(params);
        request.execute(new EduDialogCallback<EduResponse<Mywallet>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<Mywallet>> response) {
                // The super call runs the base callback's own success handling before the body is
                // given to the view.
                super.onSuccess(response);
                EduResponse<Mywallet> mywalletResponse = response.body();
                mView.getMywalletSuccess(mywalletResponse);

            }
        });
    }


    @Override
    public void orderDown(String paymentType, String totalPrice) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        params.put("totalPrice", totalPrice);
        params.put("paymentType", paymentType);
        GetRequest<EduResponse<String>> request = OkGo.<EduResponse<String>>get(UrlConstant.ORDER_DOWN)
                .tag(this)
                .retryCount(3)
                .params(params);
        // A created order is forwarded with the payment type the caller chose, so the view knows
        // which payment flow to start; a failed request goes to orderDownError instead.
        request.execute(new EduDialogCallback<EduResponse<String>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<String>> response) {
                super.onSuccess(response);
                //生成订单成功,调起支付
                mView.payInfoSuccess(response.body(),paymentType);
            }

            @Override
            public void onError(Response<EduResponse<String>> response) {
                super.onError(response);
                mView.orderDownError(response);
            }
        });
    }


    @Override
    public void cashWithdraw(int accountType, double withdrawMoney, String accountNo, String accountHolderName) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        // The holder name is sent only for account type 0; other types omit the parameter.
        if (accountType==0){
            params.put("accountHolderName",accountHolderName);
        }
        params.put("accountType", accountType);
        params.put("withdrawMoney", withdrawMoney);
        params.put("accountNo", accountNo);
        // This POST is not retried, so a failed withdrawal attempt is not sent a second time.
        PostRequest<EduResponse<String>> request = OkGo.<EduResponse<String>>post(UrlConstant.GET_CASH_WITH_DRAW)
                .tag(this)
                .retryCount(0)
                .params(params);
        request.execute(new EduDialogCallback<EduResponse<String>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<String>> response) {
                super.onSuccess(response);


            }
        });
    }


}
