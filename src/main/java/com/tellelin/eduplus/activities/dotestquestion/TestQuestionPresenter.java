/*
 * Presenter that talks to the server for the test-question screen. getTestData sends a GET with
 * the stored token and student id plus the book identifiers, then routes the reply to the view by
 * its code. saveTestResult builds a multipart POST that carries the answer text and every
 * pen-drawing file, then reports success or failure. Both requests are tagged with the view's
 * context and use a dialog callback built on the view.
 */
package com.tellelin.eduplus.activities.dotestquestion;

import com.blankj.utilcode.util.LogUtils;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.callback.EduDialogCallback;
import com.tellelin.eduplus.educonstant.UrlConstant;
import com.tellelin.eduplus.mvp.BasePresenterImpl;
import com.tellelin.eduplus.utils.SP4Obj;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TestQuestionPresenter extends BasePresenterImpl<TestQuestionContract.View> implements TestQuestionContract.Presenter {
  /**
   * @param bookId 书籍ID
   * @param isQuestionBook 是否为题本
   * @param beId 唯一标识
   * */
  @Override
  public void getTestData(final String bookId, final String isQuestionBook, final String beId) {
    // The token and student id come from stored preferences, so a student must already be saved
    // before this runs.
    String paramsToken = SP4Obj.getToken();
    String paramsUserId = SP4Obj.getStudent().getStudentId();
    OkGo.<EduResponse<String>>get(UrlConstant.GET_BOOK_CONTENT).tag(mView.getContext())
        .params("token",paramsToken)
        .params("userId",paramsUserId)
        .params("bookId",bookId)
        .params("beId",beId)
        .params("isQuestionBook",isQuestionBook)
        .execute(new EduDialogCallback<EduResponse<String>>(mView) {
      @Override
      public void onSuccess(Response<EduResponse<String>> response) {
        // Only codes "1", "-4" and "-2" reach the view; any other code produces no view callback.
        super.onSuccess(response);
        if (response.body().code.equals("1")) {
          mView.getQuestionsSuccess(response.body());
        } else if (response.body().code.equals("-4")) {
          mView.getQuestionsFail(response.body());
        } else if (response.body().code.equals("-2")) {
          mView.getQuestionsError(response.body());
        }
      }
    });
  }

  /**
   * @param answerInfo 答案数据
   * @param pens 铅笔记录文件路径
   * */
  @Override
  public void saveTestResult(String answerInfo,Map<String, List<String>> pens) {
    HttpParams params = new HttpParams();
    String paramsToken = SP4Obj.getToken();
    String paramsUserId = SP4Obj.getStudent().getStudentId();
    // Each map key is an id, and its value is the ordered list of file paths recorded under it.
    Iterator<Map.Entry<String,List<String>>> iterator = pens.entrySet().iterator();
    while (iterator.hasNext()){
      Map.Entry<String,List<String>> eachPen = iterator.next();
      String id = eachPen.getKey();
      List<String> paths = eachPen.getValue();
      for (int i=0;i<paths.size();i++){
        String path = paths.get(i);
        // The part name is the id, a comma, the 1-based position and the file's extension. For key
        // "q7" with first path "/sdcard/a.png", lastIndexOf finds the dot before png, the suffix
        // is ".png", and the part is named "q7,1.png".
        int start = path.lastIndexOf(".");
        String suffix = path.substring(start);
        params.put(id+","+(i+1)+suffix,new File(paths.get(i)));
        LogUtils.d(suffix);
      }
    }

    // isMultipart forces a multipart body, so the text fields and the file parts travel in one
    // request.
    OkGo.<EduResponse<String>>post(UrlConstant.SAVE_QUESTION_ANSWER).tag(mView.getContext())
        .isMultipart(true)
        .params("token",paramsToken)
        .params("userId",paramsUserId)
        .params("answerInfo",answerInfo)
        .params(params)
        .execute(new EduDialogCallback<EduResponse<String>>(mView,"正在提交答题结果…") {
          @Override
          public void onSuccess(Response<EduResponse<String>> response) {
            super.onSuccess(response);
            // Unlike getTestData, every code other than "1" goes to saveTestResultFail.
            if (response.body().code.equals("1")) {
              mView.saveTestResultSuccess(response.body());
            } else {
              mView.saveTestResultFail(response.body());
            }
          }
        });
  }


}
