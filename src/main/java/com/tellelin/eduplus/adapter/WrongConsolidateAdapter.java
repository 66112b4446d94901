/*
 * Fills one row per error-book record with its question stem, kpName, qtName and join time, plus a
 * mastery label. The only constructor takes just a layout, so the data is supplied later through
 * the base adapter's data methods.
 */
package com.tellelin.eduplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.QuestionErrorRecord;

/**
 * 巩固学习
 */

public class WrongConsolidateAdapter extends BaseQuickAdapter<QuestionErrorRecord, BaseViewHolder> {

    public WrongConsolidateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionErrorRecord item) {
        helper.setText(R.id.m_tv_subject, item.getStem());
        helper.setText(R.id.m_kownledge, item.getKpName());
        helper.setText(R.id.m_re_type, item.getQtName());
        helper.setText(R.id.m_join_time, item.getJoinTime());
        String masterResult = item.getIsMastered();
        // isMastered is a string flag. Exactly "0" shows 未掌握, and any other string, such as "1",
        // shows 已掌握.
        if(masterResult.equals("0")){
            helper.setText(R.id.m_master,"未掌握");
        }else{
            helper.setText(R.id.m_master,"已掌握");
        }
    }

}
