/*
 * Presenter for the writing-board screen with no behavior beyond what BasePresenterImpl provides.
 */
package com.tellelin.eduplus.activities.writingboardconfig;

import com.tellelin.eduplus.mvp.BasePresenterImpl;

public class WritingBoardConfigPresenter extends BasePresenterImpl<WritingBoardConfigContract.View>
        implements WritingBoardConfigContract.Presenter {
}
