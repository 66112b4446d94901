/*
 * Sends the class screen's three GET requests through OkGo and hands each raw response body to the
 * view without checking its code, leaving interpretation to the view. Every request carries the
 * stored student id as userId and the stored token, is tagged with this presenter and is retried
 * up to three times. The view calls getClassStudentInfo first, then getClassInfo with the class id
 * from that result, and joinClass from its button.
 */
package com.tellelin.eduplus.activities.myclass;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.ClassInfo;
import com.tellelin.eduplus.beans.ClassStudent;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class MyclassPresenter extends BasePresenterImpl<MyclassContract.View>implements MyclassContract.Presenter {


    @Override
    public void getClassStudentInfo() {
        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        // HttpParams collects the query parameters that are appended to the GET URL.
        HttpParams params = new HttpParams();
        params.put("userId", studentId);
        params.put("token", token);
        GetRequest<EduResponse<ClassStudent>> getRequest =
                OkGo.<EduResponse<ClassStudent>>get(UrlConstant.GETSTUDENTCALSSINFO)
                        .tag(this)
                        .retryCount(3)
                        .params(params);
        // Only onSuccess is overridden here, so failed requests produce no view callback from this
        // class.
        getRequest.execute(new EduDialogCallback<EduResponse<ClassStudent>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<ClassStudent>> response) {
                super.onSuccess(response);
                EduResponse<ClassStudent> body = response.body();
                // The body goes to the view even when its code signals an error; the view decides
                // what to show.
                mView.getClassStudentInfoSuccess(body);
            }
        });
    }

    @Override
    public void getClassInfo(String classId) {
        // 1. 获取token
        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", studentId);
        params.put("token", token);
        // The class id comes from the student status response the view received.
        params.put("classId", classId);
        GetRequest<EduResponse<ClassInfo>> getRequest =
                OkGo.<EduResponse<ClassInfo>>get(UrlConstant.MYCALSSINFO)
                        .tag(this)
                        .retryCount(3)
                        .params(params);
        getRequest.execute(new EduDialogCallback<EduResponse<ClassInfo>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<ClassInfo>> response) {
                super.onSuccess(response);
                EduResponse<ClassInfo> body = response.body();
                mView.getClassInfoSuccess(body);
            }
        });
    }

    @Override
    public void joinClass(String classNo) {

        String token = SP4Obj.getToken();
        String studentId = SP4Obj.getStudent().getStudentId();
        HttpParams params = new HttpParams();
        params.put("userId", studentId);
        params.put("token", token);
        // The class number is sent exactly as typed, after the view has already rejected an empty
        // value.
        params.put("classNo", classNo);
        GetRequest<EduResponse<String>> getRequest =
                OkGo.<EduResponse<String>>get(UrlConstant.JOINCLASS)
                        .tag(this)
                        .retryCount(3)
                        .params(params);
        getRequest.execute(new EduDialogCallback<EduResponse<String>>(mView) {
            @Override
            public void onSuccess(Response<EduResponse<String>> response) {
                super.onSuccess(response);
                EduResponse<String> body = response.body();
                // The view reads the code and then the data to tell an accepted request from an
                // unknown class number.
                mView.joinClassSuccess(body);
            }
        });
    }
}
