/*
 * Pairs the recharge screen with its presenter: orderDown takes a payment type and a total price
 * as text. The view then gets either the parsed body together with the same payment type, or the
 * whole error response.
 */
package com.tellelin.eduplus.activities.recharge;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

public class RechargeContract {
    interface View extends BaseView {
        void payInfoSuccess(EduResponse<String> response, String paymentType);
        void payInfoError(Response<EduResponse<String>> response);
    }

    interface Presenter extends BasePresenter<View> {
        void orderDown(String paymentType,String totalPrice);
    }
}
