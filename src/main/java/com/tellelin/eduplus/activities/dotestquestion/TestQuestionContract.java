/*
 * Declares the view and presenter roles for the test-question screen. The presenter loads a book's
 * questions and submits answers together with pen-drawing files, and it reports each outcome
 * through the view's success, fail or error callback.
 */
package com.tellelin.eduplus.activities.dotestquestion;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class TestQuestionContract {
  interface View extends BaseView {

    void getQuestionsSuccess(EduResponse response);

    void getQuestionsFail(EduResponse response);

    void getQuestionsError(EduResponse response);

    void saveTestResultSuccess(EduResponse response);

    void saveTestResultFail(EduResponse response);

    void saveTestResultError(EduResponse response);
  }

  interface Presenter extends BasePresenter<View> {

    void getTestData(String bookId, String isQuestionBook, String beId);

    void saveTestResult(String answerInfo, Map<String,List<String>> imgNames);
  }
}
