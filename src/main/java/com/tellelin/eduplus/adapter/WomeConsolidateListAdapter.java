/*
 * Lists subjects as rows, each showing the subject name and an icon. The icon is drawn from the
 * resource id held in the entry's image_id. This class only offers a constructor that takes both a
 * layout and the data.
 */
package com.tellelin.eduplus.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BaseDataBean;

import java.util.List;

/**
 * 巩固学习
 */

public class WomeConsolidateListAdapter extends BaseQuickAdapter<BaseDataBean.SubjectListBean, BaseViewHolder> {
    public WomeConsolidateListAdapter(int layoutResId, @Nullable List<BaseDataBean.SubjectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDataBean.SubjectListBean item) {
        helper.setText(R.id.m_tv_subject, item.getSubjectName());
        // getImage_id must return a valid drawable resource id, otherwise the resource lookup
        // throws.
        helper.setImageDrawable(R.id.im_ic_subject,mContext.getResources().getDrawable(item.getImage_id()));
    }
}
