/*
 * Fetches a student's wrong-question data for one subject from three GET endpoints and hands each
 * parsed EduResponse list to the matching method on the attached view. Every request reads the
 * token and the student id from SP4Obj at call time, so a student must already be stored there
 * before any of these methods runs. All three calls send the same userId, token and subjectId
 * parameters, and getQuestionInfo adds kpId, qtId and isMastered filters. Results arrive
 * asynchronously through OkGo callbacks, and the view gets data only from onSuccess.
 */
package com.tellelin.eduplus.activities.wrongconsolidate;

import com.blankj.utilcode.util.LogUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.QuestionErrorRecord;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WrongconsolidatePresenter extends BasePresenterImpl<WrongconsolidateContract.View> implements WrongconsolidateContract.Presenter {



    /**
     * Requests the KNOW_LEDGE_INFO list for subjectId and delivers the response body to
     * getKnowLedgeInfoSuccess.
     */
    @Override
    public void getKnowLedgeInfo(String subjectId) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        params.put("subjectId", subjectId);

        // Tagging with this presenter lets OkGo cancel all of its pending requests by that tag,
        // and retryCount(3) makes OkGo retry a failed request up to three more times before it
        // reports an error.
        OkGo.<EduResponse<List<QuestionErrorRecord>>>get(UrlConstant.KNOW_LEDGE_INFO)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<List<QuestionErrorRecord>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<QuestionErrorRecord>>> response) {
                        super.onSuccess(response);
                        // The body goes to the view as it is, with no check of its status or its
                        // list here.
                        EduResponse<List<QuestionErrorRecord>> eduResponse = response.body();
                        mView.getKnowLedgeInfoSuccess(eduResponse);
                    }
                });
    }

    /**
     * Builds the same request as getKnowLedgeInfo, but against QUESTION_TYPE_INFO, and delivers to
     * getQtTypeInfoSuccess.
     */
    @Override
    public void getQtTypeInfo(String subjectId) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        params.put("subjectId", subjectId);

        OkGo.<EduResponse<List<QuestionErrorRecord>>>get(UrlConstant.QUESTION_TYPE_INFO)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<List<QuestionErrorRecord>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<QuestionErrorRecord>>> response) {
                        super.onSuccess(response);
                        EduResponse<List<QuestionErrorRecord>> eduResponse = response.body();
                        mView.getQtTypeInfoSuccess(eduResponse);
                    }
                });
    }

    /**
     * Lists wrong questions filtered by subject, kpId, qtId and isMastered, all sent as string
     * query parameters; isMastered travels as text, not as a boolean.
     */
    @Override
    public void getQuestionInfo(String subjectId, String kpId, String qtId, String isMastered) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("token", token);
        params.put("subjectId", subjectId);
        params.put("kpId", kpId);
        params.put("qtId", qtId);
        params.put("isMastered", isMastered);



        OkGo.<EduResponse<List<QuestionErrorRecord>>>get(UrlConstant.WRONGQUESTION)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<List<QuestionErrorRecord>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<QuestionErrorRecord>>> response) {
                        super.onSuccess(response);
                        EduResponse<List<QuestionErrorRecord>> eduResponse = response.body();
                        mView.getQuestionInfoSuccess(eduResponse);

                    }


                    // Failures of this request are only logged; because super.onError is not
                    // called, the base callback's own error handling is skipped and the view gets
                    // no callback.
                    @Override
                    public void onError(Response<EduResponse<List<QuestionErrorRecord>>> response) {
                        LogUtils.d(response.getException());
                    }
                });
    }
}
