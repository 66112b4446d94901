package com.tellelin.eduplus.activities.dohomework;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs the view and presenter interfaces for the homework screen.
 */
public class DoHomeWorkContract {
    interface View extends BaseView {

        /**
         * Each request reports through one of three callbacks that all take the response.
         */
        void getQuestionsSuccess(EduResponse eduResponse);

        void getQuestionsError(EduResponse eduResponse);

        void getQuestionsFail(EduResponse eduResponse);

        void saveTestResultSuccess(EduResponse eduResponse);

        void saveTestResultError(EduResponse eduResponse);

        void saveTestResultFail(EduResponse eduResponse);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeWorkData(String homeWorkId);

        /**
         * The results map is keyed by string to a list of strings, and the homework id is passed as
         * a string.
         */
        void saveHomeWorkResult(String answerInfo, Map<String,List<String>> url2Paths, String homeWorkId);
    }
}
