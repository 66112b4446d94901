/*
 * Presenter for the search screen. Its body is empty, so only BasePresenterImpl's behavior
 * applies.
 */
package com.tellelin.eduplus.activities.notesearch;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class NoteSearchPresenter extends BasePresenterImpl<NoteSearchContract.View> implements NoteSearchContract.Presenter {


}
