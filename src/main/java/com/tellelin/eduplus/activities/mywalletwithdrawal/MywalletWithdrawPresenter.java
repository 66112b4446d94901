/*
 * Sends a withdrawal request as a POST through OkGo and passes the server reply to the view. The
 * token and student id come from SP4Obj, so a stored student must exist. The holder name is added
 * only when accountType is 0, and the request is sent once with no retries.
 */
package com.tellelin.eduplus.activities.mywalletwithdrawal;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class MywalletWithdrawPresenter extends BasePresenterImpl<MywalletWithdrawContract.View> implements MywalletWithdrawContract.Presenter {


    @Override
    public void cashWithdraw(int accountType, double withdrawMoney, String accountNo, String accountHolderName) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        if (accountType==0){
            params.put("accountHolderName",accountHolderName);
        }
        params.put("accountType", accountType);
        params.put("withdrawMoney", withdrawMoney);
        params.put("accountNo", accountNo);
        PostRequest<EduResponse<String>> request = OkGo.<EduResponse<String>>post(UrlConstant.GET_CASH_WITH_DRAW)
                .tag(this)
                .retryCount(0)
                .params(params);
        request.execute(new EduDialogCallback<EduResponse<String>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<String>> response) {
                super.onSuccess(response);
                // The body is handed over whatever its code, and withdrawSuccess decides from that
                // code whether the withdrawal went through.
                mView.withdrawSuccess(response.body());
            }
        });
    }


}
