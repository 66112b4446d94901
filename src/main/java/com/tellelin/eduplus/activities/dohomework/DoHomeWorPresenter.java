/*
 * Loads a homework's questions and uploads a student's answers through OkGo, handing each server
 * reply to the view as a success or a failure. Both methods read the token and student id from
 * SP4Obj on every call and tag the request with the view's context. Each callback calls
 * super.onSuccess before checking the reply code.
 */
package com.tellelin.eduplus.activities.dohomework;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DoHomeWorPresenter extends BasePresenterImpl<DoHomeWorkContract.View> implements DoHomeWorkContract.Presenter {
    @Override
    public void getHomeWorkData(String homeWorkId) {
        String token = SP4Obj.getToken();
        // getStudent() must return a student here, since its id is read without a null check.
        String studentId = SP4Obj.getStudent().getStudentId();
        OkGo.<EduResponse<String>>get(UrlConstant.GET_HOMEWORKINFO).tag(mView.getContext())
                .params("token", token)
                .params("userId", studentId)
                .params("homeworkId", homeWorkId)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Both "1" and "-4" go to getQuestionsSuccess; any other code, including
                        // an empty one, goes to getQuestionsFail.
                        if (response.body().code.equals("1") || response.body().code.equals("-4"))
                            mView.getQuestionsSuccess(response.body());
                        else
                            mView.getQuestionsFail(response.body());
                    }
                });
    }

    @Override
    public void saveHomeWorkResult(String answerInfo, Map<String, List<String>> url2Paths, String homeWorkId) {
        HttpParams httpParams = new HttpParams();
        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        // Each answer image is sent as a file part named "<key>,<1-based index>"
        for (Map.Entry<String, List<String>> entry : url2Paths.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            for (int i = 0; i < values.size(); i++) {
                // For key "q3" with two paths, the parts are named "q3,1" and "q3,2"; an empty
                // list adds no part for that key.
                httpParams.put(key + "," + String.valueOf(i + 1), new File(values.get(i)));
            }
        }
        // Multipart is needed so the File parts from httpParams upload in one request with the
        // plain text fields.
        OkGo.<EduResponse<String>>post(UrlConstant.SAVE_HOMEWORK_ANSWER).tag(mView.getContext())
                .isMultipart(true)
                .params("token", token)
                .params("homeworkId", homeWorkId)
                .params("userId", studentId)
                .params("answerInfo", answerInfo)
                .params(httpParams)
                .execute(new EduDialogCallback<EduResponse<String>>(mView,"正在提交答题结果…") {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Unlike loading, only code "1" counts as a saved result.
                        if (response.body().code.equals("1"))
                            mView.saveTestResultSuccess(response.body());
                        else
                            mView.saveTestResultFail(response.body());
                    }
                });
    }
}
