/*
 * Requests payment data for a recharge as a GET carrying the user id, the token, the total price
 * and the payment type, with a retry count of 3. After EduDialogCallback's own handling, success
 * passes the body and the unchanged payment type to the view, and error passes the whole response.
 */
package com.tellelin.eduplus.activities.recharge;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class RechargePresenter extends BasePresenterImpl<RechargeContract.View> implements RechargeContract.Presenter {
    /**
     * 获取支付信息
     * @param paymentType 支付方式
     */
    @Override
    public void orderDown(final String paymentType, String totalPrice) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId",userId);
        httpParams.put("token",token);
        httpParams.put("totalPrice",totalPrice);
        httpParams.put("paymentType",paymentType);
        // The request is tagged with this presenter rather than a context, so any cancel-by-tag
        // has to use the presenter instance.
        OkGo.<EduResponse<String>>get(UrlConstant.ORDER_DOWN)
                .tag(this)
                .retryCount(3)
                .params(httpParams)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Only response.body() is passed on, so the view sees the server's code,
                        // message and data but not the HTTP details.
                        mView.payInfoSuccess(response.body(),paymentType);
                    }

                    @Override
                    public void onError(Response<EduResponse<String>> response) {
                        super.onError(response);
                        mView.payInfoError(response);
                    }
                });

    }
}
