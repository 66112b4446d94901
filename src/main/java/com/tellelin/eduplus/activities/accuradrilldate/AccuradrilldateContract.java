/*
 * Declares the view and presenter pair for this screen. The presenter fetches data by subject id
 * and kpId, and saves an answer string together with picture files. The view gets one success and
 * one failure callback for each of the two requests.
 */
package com.tellelin.eduplus.activities.accuradrilldate;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;
import java.util.Map;

public class AccuradrilldateContract {
    interface View extends BaseView {
        void getAccuradrillDataSuccess(EduResponse response);

        void getAccuradrillDataFail(EduResponse response);

        void saveAccuradrillAnswerSuccess();

        void saveAccuradrillAnswerFail();
    }

    interface Presenter extends BasePresenter<View> {
        void getAccuradrillData(String subjectId, String kpId);

        void saveAccuradrillAnswer(String answerUrlList, Map<String, List<String>> pictureData);
    }
}
