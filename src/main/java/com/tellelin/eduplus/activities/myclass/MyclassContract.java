/*
 * Declares the class screen's view and presenter pair. The presenter fetches the student's class
 * status, fetches a class's details by id and sends a join request by class number. Each of these
 * hands its raw response to a matching view method.
 */
package com.tellelin.eduplus.activities.myclass;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.ClassInfo;
import com.tellelin.eduplus.beans.ClassStudent;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class MyclassContract {

    interface View extends BaseView {

        void getClassStudentInfoSuccess(EduResponse<ClassStudent> response);

        void getClassInfoSuccess(EduResponse<ClassInfo> response);

        void joinClassSuccess(EduResponse<String> response);
    }

    interface Presenter extends BasePresenter<MyclassContract.View> {

        void getClassStudentInfo();

        void getClassInfo(String classId);

        void joinClass(String classNo);

    }
}
