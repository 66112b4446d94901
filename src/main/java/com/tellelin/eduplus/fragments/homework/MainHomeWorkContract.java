/*
 * Pairs the presenter and view interfaces for the homework subject screen: the presenter offers a
 * single fetch call, and the view receives the whole OkGo response through its success, fail and
 * error callbacks.
 */
package com.tellelin.eduplus.fragments.homework;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.HomeWork4subject;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MainHomeWorkContract {
    interface  Presenter extends BasePresenter<View>{
        void getHomeworkSubject();
    }

    interface View extends BaseView{
        void getHomeworkSubjectSuccess(Response<EduResponse<List<HomeWork4subject>>> response);

        void getHomeworkSubjectFail(Response<EduResponse<List<HomeWork4subject>>> response);

        void getHomeworkSubjectError(Response<EduResponse<List<HomeWork4subject>>> response);
    }

}
