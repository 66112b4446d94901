/*
 * Fetches the homework list for the stored student with a GET request and routes the outcome to
 * the view. The student id, class id and token are read from SP4Obj at call time, while subjectId
 * and status come from the caller. Accepted codes go to getHomeWorkListSuccess, and other codes
 * and transport errors go to getHomeWorkListError. getHomeWorkListFail is not called here.
 */
package com.tellelin.eduplus.fragments.homeworklist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.HomeWork4List;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeWorkListPresenter extends BasePresenterImpl<HomeWorkListContract.View> implements HomeWorkListContract.Presenter {

    @Override
    public void getHomeWorkList(long subjectId, int status) {


        String userId = SP4Obj.getStudent().getStudentId();
        String classId = SP4Obj.getStudent().getClassId();
        String token = SP4Obj.getToken();

        OkGo.<EduResponse<List<HomeWork4List>>>get(UrlConstant.GET_HOMEWORK_LIST)
                .params("userId",userId)
                .params("token",token)
                .params("subjectId",subjectId)
                .params("classId",classId)
                .params("status",status)
                .tag(mView.getContext())
                .execute(new EduDialogCallback<EduResponse<List<HomeWork4List>>>(mView) {

                    @Override
                    public void onSuccess(Response<EduResponse<List<HomeWork4List>>> response) {
                        super.onSuccess(response);
                        // A code of "1" or "-4" counts as success. For example, "-4" still reaches
                        // getHomeWorkListSuccess, while a null body or a code such as "0" goes to
                        // the error path.
                        if (response.body() != null && (response.body().code.equals("1") || response.body().code.equals("-4"))){
                            HomeWorkListPresenter.this.mView.getHomeWorkListSuccess(response);
                        }else {
                            HomeWorkListPresenter.this.mView.getHomeWorkListError(response);
                        }
                    }

                    @Override
                    public void onError(Response<EduResponse<List<HomeWork4List>>> response) {
                        // The parent callback runs first, before the view is told about the error.
                        super.onError(response);
                        HomeWorkListPresenter.this.mView.getHomeWorkListError(response);
                    }


                });
    }


}
