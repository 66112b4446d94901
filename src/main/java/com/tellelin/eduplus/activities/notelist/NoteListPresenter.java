/*
 * Presenter for the note list, with no behaviour beyond its base class.
 */
package com.tellelin.eduplus.activities.notelist;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class NoteListPresenter extends BasePresenterImpl<NoteListContract.View> implements NoteListContract.Presenter {
}
