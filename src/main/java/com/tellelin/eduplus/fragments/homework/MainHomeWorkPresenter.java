/*
 * Fetches the student's homework subjects and passes successful responses to the view.
 * getHomeworkSubject reads the student id and token from SP4Obj and sends them as parameters of a
 * GET to UrlConstant.GET_HOMEWORK_SUBJECT. The request is tagged with the view's context and
 * handled by an EduDialogCallback built on the view.
 */
package com.tellelin.eduplus.fragments.homework;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.HomeWork4subject;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MainHomeWorkPresenter extends BasePresenterImpl<MainHomeWorkContract.View> implements MainHomeWorkContract.Presenter {
    @Override
    public void getHomeworkSubject() {
        String userId = SP4Obj.getStudent().getStudentId();
        String token = SP4Obj.getToken();
        OkGo.<EduResponse<List<HomeWork4subject>>>get(UrlConstant.GET_HOMEWORK_SUBJECT)
                .tag(mView.getContext())
                .params("token",token)
                .params("userId",userId)
                .execute(new EduDialogCallback<EduResponse<List<HomeWork4subject>>>(mView) {
                    @Override
                    public void onSuccess(Response<EduResponse<List<HomeWork4subject>>> response) {
                        super.onSuccess(response);
                        // "207" ends handling here, before the success check runs.
                        if (response.body().code.equals("207")){
                            return;
                        }
                        // "1" and "-4" are handled alike; for either one the whole Response, not
                        // just its body, goes to getHomeworkSubjectSuccess.
                        if (response.body().code.equals("1")||response.body().code.equals("-4")){
                            mView.getHomeworkSubjectSuccess(response);
                        }
                    }
                });
    }
}
