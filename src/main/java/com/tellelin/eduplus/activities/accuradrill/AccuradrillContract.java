/*
 * Both sides of the screen: the presenter loads records for a subject id, and the view gets the
 * full response or an error signal with no details.
 */
package com.tellelin.eduplus.activities.accuradrill;

import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.eduplus.beans.QuestionErrorRecord;
import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

import java.util.List;

public class AccuradrillContract {
    interface Presenter extends BasePresenter<View> {
        void getKnowLedgeInfo(String subjectId);

    }

    interface View extends BaseView {
        void getKnowLedgeInfoSuccess(EduResponse<List<QuestionErrorRecord>> response);

        void getKnowLedgeInfoError();
    }
}
