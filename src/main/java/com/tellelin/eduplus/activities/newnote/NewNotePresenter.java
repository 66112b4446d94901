/*
 * Presenter for the note screen; it adds nothing to BasePresenterImpl's behaviour.
 */
package com.tellelin.eduplus.activities.newnote;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class NewNotePresenter extends BasePresenterImpl<NewNoteContract.View> implements NewNoteContract.Presenter{

}
