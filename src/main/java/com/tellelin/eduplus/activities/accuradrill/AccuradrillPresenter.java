/*
 * Sends a GET for a subject's knowledge records with the stored user id and token, retrying up to
 * three times. The result goes to the view: the body on success and a bare error call on failure.
 * The request is tagged with this presenter instance.
 */
package com.tellelin.eduplus.activities.accuradrill;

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

public class AccuradrillPresenter extends BasePresenterImpl<AccuradrillContract.View> implements AccuradrillContract.Presenter {

    @Override
    public void getKnowLedgeInfo(String subjectId) {
        String token = SP4Obj.getToken();
        // getStudent() must return a student here, since its id is read directly and a null
        // student would throw.
        String userid= SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", userid);
        params.put("token", token);
        params.put("subjectId", subjectId);

        OkGo.<EduResponse<List<QuestionErrorRecord>>>get(UrlConstant.KNOW_LEDGE_INFO)
                .tag(this)
                .retryCount(3)
                .params(params)
                .execute(new EduDialogCallback<EduResponse<List<QuestionErrorRecord>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<QuestionErrorRecord>>> response) {
                        // The base callback runs before the view is told, so its own handling of
                        // mView comes first.
                        super.onSuccess(response);
                        EduResponse<List<QuestionErrorRecord>> body = response.body();
                        // The body is passed on unchecked, and the view reads getCode() from it,
                        // so a null body would fail there.
                        mView.getKnowLedgeInfoSuccess(body);
                    }

                    @Override
                    public void onError(Response<EduResponse<List<QuestionErrorRecord>>> response) {
                        super.onError(response);
                        // No error details reach the view, so it can only stop its spinner.
                        mView.getKnowLedgeInfoError();
                    }

                });
    }
}
