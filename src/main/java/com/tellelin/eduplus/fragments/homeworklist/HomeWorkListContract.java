/*
 * Pairs the homework list view with its presenter: one getHomeWorkList request ends in one of the
 * three view callbacks, and each callback receives the whole network response.
 */
package com.tellelin.eduplus.fragments.homeworklist;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.HomeWork4List;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomeWorkListContract {

    interface View extends BaseView {

         void getHomeWorkListSuccess(Response<EduResponse<List<HomeWork4List>>> response);

         void getHomeWorkListFail(Response<EduResponse<List<HomeWork4List>>> response);

         void getHomeWorkListError(Response<EduResponse<List<HomeWork4List>>> response);
    }

    interface Presenter extends BasePresenter<View> {

        void getHomeWorkList(long subjectId, int status);
    }
}
