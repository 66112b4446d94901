/*
 * Declares the view and presenter contracts for the note list; neither adds any methods.
 */
package com.tellelin.eduplus.activities.notelist;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class NoteListContract {

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }

}
