/*
 * Declares the view and presenter interfaces for the test-evaluation list screen. A call to the
 * presenter's getExaminationList answers through the view's three methods. The success and fail
 * methods receive the parsed body and the isRefresh flag, and the error method receives the raw
 * response.
 */
package com.tellelin.eduplus.fragments.testevaluationlist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.Evaluation;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * MVP Contract
 */
public class TestEvaluationListContract {

    interface View extends BaseView {

        void getExaminationListSuccess(EduResponse<List<Evaluation>> response, boolean isRefresh);

        void getExaminationListFail(EduResponse<List<Evaluation>> response, boolean isRefresh);

        /**
         * Takes the whole response rather than the body so the view can read the request's
         * exception.
         */
        void getExaminationError(Response<EduResponse<List<Evaluation>>> response);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * page counts from 1 in the fragment, and offset is the page size.
         */
        void getExaminationList(int status, long subjectId, int page, int offset, boolean isRefresh);
    }
}
