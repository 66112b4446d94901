/*
 * Declares the study report screen's view and presenter contract: the presenter fetches a
 * per-homework accuracy overview and a test evaluation report by subject id, and the view receives
 * each response through a matching success callback.
 */
package com.tellelin.eduplus.activities.studyreport;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.StudyReport;
import com.tellelin.eduplus.beans.TestEvaluationReport;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class StudyReportContract {
    interface View extends BaseView{
           void getPerHomeworkAccuracySuccess(EduResponse<StudyReport> body);

           void getTestEvaluationReportSuccess(EduResponse<TestEvaluationReport> body);
    }

    interface Presenter extends BasePresenter<StudyReportContract.View>{
        void getPerHomeworkAccuracy(String subjectId);

        void getTestEvaluationReport(String subjectId);
    }
}
