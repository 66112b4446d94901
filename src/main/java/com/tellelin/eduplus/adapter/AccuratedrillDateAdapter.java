/*
 * Binds wrong-question records as text-only rows in the item_wrong_consolidate layout, reusing
 * that layout's subject text view for the kpName.
 */
package com.tellelin.eduplus.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.QuestionErrorRecord;

public class AccuratedrillDateAdapter extends BaseQuickAdapter<QuestionErrorRecord, BaseViewHolder> {

    public AccuratedrillDateAdapter() {
        super(R.layout.item_wrong_consolidate);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionErrorRecord item) {
        // The layout's subject icon is hidden on every bind, since these rows carry no icon.
        helper.itemView.findViewById(R.id.im_ic_subject).setVisibility(View.GONE);
        helper.setText(R.id.m_tv_subject, item.getKpName());

    }

}
