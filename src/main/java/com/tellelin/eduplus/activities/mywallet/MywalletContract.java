/*
 * Declares the calls between the wallet screen and its presenter. The presenter fetches wallet
 * data, places recharge orders and requests withdrawals, and reports back through the view's
 * callbacks. Order creation has separate success, fail and error callbacks, and a created order
 * arrives through payInfoSuccess together with the payment type.
 */
package com.tellelin.eduplus.activities.mywallet;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.Mywallet;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

public class MywalletContract {
    interface View extends BaseView {
        //获取钱包
        void getMywalletSuccess(EduResponse<Mywallet> response);

        void getMywalletFail(EduResponse<Mywallet> response);

        //生成订单成功
        void orderDownSucess(Response<EduResponse<String>> mywalletEduResponse);

        void orderDownFail(Response<EduResponse<String>> mywalletEduResponse);

        //错误
        void orderDownError(Response<EduResponse<String>> mywalletEduResponse);

        //充值成功
        void payInfoSuccess(EduResponse<String> data, String payment);

    }

    interface Presenter extends BasePresenter<View> {
        //获取我的钱包信息
        void getMywallet();

        //生成充值订单
        void orderDown(String paymentType, String orderCost);

        //提现
        void cashWithdraw(int accountType, double withdrawMoney, String accountNo, String accountHolderName);


    }
}
