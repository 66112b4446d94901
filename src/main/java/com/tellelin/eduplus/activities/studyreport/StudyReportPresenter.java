/*
 * Fetches study report data for one subject with two independent GET requests. Each request sends
 * the stored token, the current student's id and the subject id. Responses come back through an
 * EduDialogCallback built with the view, and successful responses are passed to the view's
 * matching success method.
 */
package com.tellelin.eduplus.activities.studyreport;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.StudyReport;
import com.tellelin.eduplus.beans.TestEvaluationReport;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class StudyReportPresenter extends BasePresenterImpl<StudyReportContract.View> implements StudyReportContract.Presenter {

    @Override
    public void getPerHomeworkAccuracy(String subjectId) {
        // Both values are read from local storage on every call. getStudent() must return a
        // student here, or getStudentId() throws a NullPointerException.
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        // Tagging with the view's context groups the request under that context, so OkGo's
        // cancelTag(context) can cancel it along with other requests from the same screen.
        OkGo.<EduResponse<StudyReport>>get(UrlConstant.GET_STUDY_REPORT_OVERVIEW)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId",userId)
                .params("subjectId", subjectId)
                .execute(new EduDialogCallback<EduResponse<StudyReport>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<StudyReport>> response) {
                        // The base callback's onSuccess runs before the view is notified.
                        super.onSuccess(response);

                        mView.getPerHomeworkAccuracySuccess(response.body());
                    }
                });
    }

    @Override
    public void getTestEvaluationReport(String subjectId) {
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        OkGo.<EduResponse<TestEvaluationReport>>get(UrlConstant.GET_TEST_EVALUATION_REPORT)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId",userId)
                .params("subjectId", subjectId)
                .execute(new EduDialogCallback<EduResponse<TestEvaluationReport>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<TestEvaluationReport>> response) {
                        super.onSuccess(response);

                        mView.getTestEvaluationReportSuccess(response.body());
                    }
                });
    }
}
