/*
 * Backs the wrong-question screen with two OkGo requests. Each request sends the stored token, the
 * stored student's id as userId, and the question id. Each is tagged with the view's context and
 * shares the success dispatch on response code "1". getWrongconsoliData posts and forwards the
 * HTML response. haveMastered uses GET and forwards a success to haveMasteredSuccess. A non-"1"
 * code from either request goes to getWrongconsoliDataFail.
 */
package com.tellelin.eduplus.activities.wrongconsoli;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WrongconsoliPresenter extends BasePresenterImpl<WrongconsoliContract.View> implements WrongconsoliContract.Presenter {
    @Override
    public void getWrongconsoliData(String questionId) {
    /*
    获取错题的 HTML 内容
     */
        String token = SP4Obj.getToken();
        // The stored student is dereferenced directly, so a logged-in student record must exist
        // before either request is made.
        String studentId = SP4Obj.getStudent().getStudentId();
        // Tagging with the view's context groups this request under that tag in OkGo.
        OkGo.<EduResponse<String>>post(UrlConstant.GET_WRONG_QUESTION_HTML)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId", studentId)
                .params("questionId", questionId)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(final Response<EduResponse<String>> response) {
                        // The base dialog callback's own success handling runs before the result
                        // is dispatched.
                        super.onSuccess(response);
                        // The code is compared as the string "1"; a body with a null code would
                        // throw here.
                        if (response.body().code.equals("1")){
                            mView.getWrongconsoliDataSuccess(response.body());
                        }else {
                            mView.getWrongconsoliDataFail(response.body());
                        }
                    }
                });
    }

    @Override
    public void haveMastered(String questionId) {
        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        OkGo.<EduResponse<String>>get(UrlConstant.HAVE_MASTERED)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId", studentId)
                .params("questionId",questionId)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(final Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        if (response.body().code.equals("1")){
                            mView.haveMasteredSuccess(response.body());
                        }else {
                            // A failed "mastered" request reuses the content-failure callback, so
                            // the view cannot tell the two failures apart.
                            mView.getWrongconsoliDataFail(response.body());
                        }
                    }
                });
    }
}
