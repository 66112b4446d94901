/*
 * Requests one page of examinations for the stored student and sorts the reply into the view's
 * success, fail or error callback by the server's code. The request carries the stored token and
 * student id along with status, page and offset, and it is tagged with the view's context.
 * isRefresh is handed back unchanged so the view can choose between replacing and appending.
 */
package com.tellelin.eduplus.fragments.testevaluationlist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.Evaluation;
import com.tellelin.eduplus.callback.EduJsonCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TestEvaluationListPresenter extends BasePresenterImpl<TestEvaluationListContract.View> implements TestEvaluationListContract.Presenter {
    @Override
    public void getExaminationList(int status, long subjectId, int page, int offset, final boolean isRefresh) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();

        OkGo.<EduResponse<List<Evaluation>>>get(UrlConstant.GET_EXAMINATION_LIST)
                .params("userId", userId)
                .params("token", token)
                .params("status", status)
                .params("page", page)
                .params("offset", offset)
                .tag(mView.getContext())
                .execute(new EduJsonCallback<EduResponse<List<Evaluation>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<Evaluation>>> response) {
                        EduResponse<List<Evaluation>> body = response.body();
                        // code must be non-null, because a switch on a null String throws
                        // NullPointerException.
                        String code = body.code;
                        switch (code) {
                            case "1":
                            // "-4" is handled as success along with "1". Any code not listed in
                            // this switch calls no view method, so the view gets no answer for
                            // that request.
                            case "-4":
                                mView.getExaminationListSuccess(body, isRefresh);
                                break;
                            case "-1":
                            case "-2":
                            case "-3":
                            case "0":
                                mView.getExaminationListFail(body, isRefresh);
                                break;
                        }
                        // The base callback runs after the view has handled the result.
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(Response<EduResponse<List<Evaluation>>> response) {
                        super.onError(response);
                        // The whole response is passed so the view can build its message from the
                        // exception.
                        mView.getExaminationError(response);
                    }
                });
    }
}
