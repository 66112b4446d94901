/*
 * Pairs the reading screen with its presenter: the presenter takes a book id and a read offset to
 * save, and reports back through one of three view callbacks.
 */
package com.tellelin.eduplus.activities.readingbooks;

import com.tellelin.eduplus.mvp.BasePresenter;
import com.tellelin.eduplus.mvp.BaseView;

public class ReadingBooksContract {
    interface View extends BaseView{
        void saveReadingProgressSuccess();
        void saveReadingProgressFail();
        void saveReadingProgressError();
    }

    interface Presenter extends BasePresenter<View>{
        void saveReadingProgress(String bookId, float position);
    }
}
