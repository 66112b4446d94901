/*
 * Empty View and Presenter interfaces that attach the note screen to the app's MVP base types.
 */
package com.tellelin.eduplus.activities.newnote;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class NewNoteContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
