/*
 * Loads test questions and submits answer files over HTTP with OkGo, sending the stored token and
 * student id with both requests. Each request is tagged with the view's context and finishes in an
 * EduDialogCallback. Its onSuccess runs the base callback first and then maps the server's code
 * string to one of the contract's view callbacks.
 */
package com.tellelin.eduplus.activities.dotestevaluation;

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

public class DoTestEvaluationPresenter extends BasePresenterImpl<DoTestEvaluationContract.View> implements DoTestEvaluationContract.Presenter {

    @Override
    public void getTestData(String bookId, String isQuestionBook, String beId) {
        String getQuestionsUrl = UrlConstant.GET_BOOK_CONTENT;
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        // Tagging with the context lets requests be cancelled by that tag through OkGo.
        OkGo.<EduResponse<String>>get(getQuestionsUrl)
                .tag(mView.getContext())
                .params("token", token)
                .params("userId", userId)
                .params("bookId", bookId)
                .params("beId", beId)
                .params("isQuestionBook", isQuestionBook)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Server code "1" calls the success callback, "-4" calls fail and "-2"
                        // calls error. Any other code calls no view method at all.
                        if (response.body().code.equals("1")) {
                            mView.getQuestionsSuccess(response.body());
                        } else if (response.body().code.equals("-4")) {
                            mView.getQuestionsFail(response.body());
                        } else if (response.body().code.equals("-2")) {
                            mView.getQuestionsError(response.body());
                        }
                    }
                });
    }

    /*
    * Post 请求提交答题结果保存*/
    @Override
    public void saveTestResult(String objective, String pcId, Map<String, List<String>> result) {
        HttpParams params = new HttpParams();
        String saveTestResultUrl = UrlConstant.POST_SUBMIT_PAPER;
        String token = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        boolean hasFile = false;
        // Every entry adds one file part per path. The map itself must not be null, and an empty
        // map or empty lists leave hasFile false.
        for (Map.Entry<String, List<String>> entry : result.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            for (int x = 0; x < value.size(); x++) {
                String fileName = value.get(x);
                // The extension keeps its dot and is taken from the last dot in the whole path, so
                // a path with no dot makes substring(-1) throw. Example: key "q3" with paths
                // "/a/img.png" and "/b/x.jpg" gives the parts "q3,1.png" and "q3,2.jpg".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                // part name: "<key>,<1-based index><extension>"
                String partName = key + "," + (x + 1) + extension;
                File file = new File(value.get(x));
                params.put(partName, file);
                hasFile = true;
            }
        }
        // True once at least one path has been added, from any entry.
        params.put("hasFile", hasFile);

        OkGo.<EduResponse<String>>post(saveTestResultUrl)
                .tag(mView.getContext())
                .isMultipart(true)
                .params("token", token)
                .params("userId", userId)
                .params("pcId", pcId)
                .params("objective", objective)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<String>>(mView, "正在提交答题结果…") {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Only code "1" counts as success here. Every other code, including those
                        // that getTestData handles separately, goes to saveTestResultFail.
                        if (response.body().code.equals("1")) {
                            mView.saveTestResultSuccess(response.body());
                        } else {
                            mView.saveTestResultFail(response.body());
                        }
                    }
                });
    }
}
