/*
 * Pairs the wrong-question list screen's three requests with their results: the presenter loads
 * questions for a subject with optional filters, plus the knowledge-point and question-type
 * options for that subject. The view receives each raw response, including its code, and decides
 * what to show.
 */
package com.tellelin.eduplus.activities.wrongconsolidate;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.QuestionErrorRecord;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;

public class WrongconsolidateContract {
    interface View extends BaseView {
        //成功获取题目数据
        void getQuestionInfoSuccess(EduResponse<List<QuestionErrorRecord>> entity);
        //成功获取知识点
        void getKnowLedgeInfoSuccess(EduResponse<List<QuestionErrorRecord>> entity);
        //成功获取题型
        void getQtTypeInfoSuccess(EduResponse<List<QuestionErrorRecord>> entity);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * kpId, qtId and isMastered are passed as strings, and the activity sends an empty string
         * for any filter that is not set.
         */
        void getQuestionInfo(String subject, String kpId, String qtId, String isMastered);
        void getKnowLedgeInfo(String subject);
        /**
         * Like getKnowLedgeInfo, the result only fills the popup options and does not reload the
         * question list.
         */
        void getQtTypeInfo(String subject);

    }
}
