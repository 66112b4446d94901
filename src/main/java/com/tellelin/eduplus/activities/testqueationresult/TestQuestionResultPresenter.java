/*
 * Sends the two requests for the question-result screen with OkGo and routes each response to the
 * view. Both requests read the token and student id from SP4Obj and tag the request with the
 * view's context. getTestData chooses a view callback by response code. saveResultInfo passes
 * every successful response to saveResultInfoSuccess and leaves the code check to the view.
 */
package com.tellelin.eduplus.activities.testqueationresult;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.wizchen.topmessage.TopMessageManager;

public class TestQuestionResultPresenter extends BasePresenterImpl<TestQuestionResultContract.View> implements
        TestQuestionResultContract.Presenter {
    @Override
    public void getTestData(String beId) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        // The tag groups the request under the view's context, which OkGo can use to cancel
        // requests by tag.
        OkGo.<EduResponse<String>>get(UrlConstant.GET_BOOK_RESULT)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId", userId)
                .params("beId", beId)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        // The base callback finishes its own handling before the view is notified.
                        super.onSuccess(response);
                        // Code "1" loads the questions, "-4" lets the view offer retry or close,
                        // and any other code only shows the server's message.
                        if (response.body().code.equals("1")) {
                            mView.getQuestionsSuccess(response.body());
                        } else if (response.body().code.equals("-4")) {
                            mView.getQuestionsFail(response.body());
                        } else
                            TopMessageManager.showWarning(response.body().msg);
                    }
                });

    }


    @Override
    public void saveResultInfo(String data) {
        HttpParams httpParams = new HttpParams();
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        // The page's result string travels as a query parameter of a GET request.
        OkGo.<EduResponse<String>>get(UrlConstant.SUBMIT_RESULT)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId", userId)
                .params("result", data)
                .params(httpParams)
                .execute(new EduDialogCallback<EduResponse<String>>(mView, "正在提交结果…") {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        mView.saveResultInfoSuccess(response.body());

                    }
                });
    }

}
