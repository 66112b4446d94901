/*
 * Groups the view and presenter interfaces that type the search screen and its presenter. Both
 * interfaces are empty.
 */
package com.tellelin.eduplus.activities.notesearch;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class NoteSearchContract  {

    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View> {

    }
}
