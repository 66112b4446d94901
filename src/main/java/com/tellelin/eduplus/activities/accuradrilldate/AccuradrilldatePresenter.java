/*
 * Sends the two requests of the contract with OkGo, each carrying the stored token and the current
 * student's id. A server code of "1" becomes the view's success callback, and any other code
 * becomes its failure callback. Reading data is a GET with the subject and kp ids. Saving is a
 * multipart POST of the answer string plus one part for each picture file.
 */
package com.tellelin.eduplus.activities.accuradrilldate;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccuradrilldatePresenter extends BasePresenterImpl<AccuradrilldateContract.View> implements AccuradrilldateContract.Presenter {

    @Override
    public void getAccuradrillData(String subject, String kp) {
        // Token and student id are read from SP4Obj at call time, so each request uses whatever
        // user is stored when the method runs.
        String userToken = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();

        // The request is tagged with the view's context so it can be cancelled through OkGo by
        // that tag.
        OkGo.<EduResponse<String>>get(UrlConstant.GET_ACCURADRILL_HTML_INFO)
                .tag(mView.getContext())
                .params("token", userToken)
                .params("userId", userId)
                .params("subjectId", subject)
                .params("kpId", kp)
                .execute(new EduDialogCallback<EduResponse<String>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        // The parent callback's handling runs before the result code is inspected.
                        super.onSuccess(response);
                        // Only the exact string "1" counts as success. The full response body goes
                        // to either callback, so the view can read its data or message.
                        if (response.body().code.equals("1")) {
                            mView.getAccuradrillDataSuccess(response.body());
                        } else {
                            mView.getAccuradrillDataFail(response.body());
                        }
                    }
                });
    }

    @Override
    public void saveAccuradrillAnswer(String answerUrlList, Map<String, List<String>> pictureData) {
        HttpParams httpParams = new HttpParams();
        String userToken = SP4Obj.getToken();
        String userId = SP4Obj.getStudent().getStudentId();
        // Flattens the map into one file part for each path, named by the key, a comma and a
        // 1-based index. For example, key "a" with two paths gives parts "a,1" and "a,2", and an
        // empty list adds nothing.
        Iterator<Map.Entry<String, List<String>>> it = pictureData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            List<String> imagePaths = entry.getValue();
            for (int i = 0; i < imagePaths.size(); i++) {
                File file = new File(imagePaths.get(i));
                httpParams.put(key + "," + (i + 1), file);
            }
        }

        OkGo.<EduResponse<String>>post(UrlConstant.SAVE_ACCURADRILL_ANSWER)
                .tag(mView.getContext())
                .isMultipart(true)
                .params("token", userToken)
                .params("userId", userId)
                .params("answerInfo", answerUrlList)
                .params(httpParams)
                .execute(new EduDialogCallback<EduResponse<String>>(mView, "正在提交答题结果…") {
                    @Override
                    public void onSuccess(Response<EduResponse<String>> response) {
                        super.onSuccess(response);
                        // Unlike the data request, neither callback receives the response body
                        // here, so the view cannot read the server's reply.
                        if (response.body().code.equals("1")) {
                            mView.saveAccuradrillAnswerSuccess();
                        } else {
                            mView.saveAccuradrillAnswerFail();
                        }
                    }
                });
    }
}
