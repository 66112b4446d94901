/*
 * Adapter that shows each BookExamBean as one row of the item_wrong_consolidate layout, with only
 * the bean's source path set into the m_tv_subject text view.
 */
package com.tellelin.eduplus.activities.bookexamlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BookExamBean;

public class BookExamAdapter extends BaseQuickAdapter<BookExamBean, BaseViewHolder> {
    public BookExamAdapter() {
        super(R.layout.item_wrong_consolidate);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookExamBean item) {
        helper.setText(R.id.m_tv_subject, item.getSourcePath());
    }
}
