/*
 * Declares the withdrawal exchange: the view asks the presenter for a cash withdrawal, and the
 * presenter returns the server's reply through withdrawSuccess whatever its code.
 */
package com.tellelin.eduplus.activities.mywalletwithdrawal;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MywalletWithdrawContract {
    interface View extends BaseView {
        //提现结果
        void withdrawSuccess(EduResponse<String> response);

    }

    interface Presenter extends BasePresenter<MywalletWithdrawContract.View> {
        //提现
        void cashWithdraw(int accountType, double withdrawMoney, String accountNo, String accountHolderName);


    }
}
