/*
 * Shows each study-stage entry as a single button labelled with its stage name. The button is
 * green when the entry's check flag is set and plain otherwise. The button is registered as a
 * child click target, so taps reach the adapter's item-child-click listener instead of being
 * handled here.
 */
package com.tellelin.eduplus.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BaseDataBean;

import java.util.List;

/**
 * 学段适配器.
 */

public class StageAdapater extends BaseQuickAdapter<BaseDataBean.StageListBean, BaseViewHolder> {

    public StageAdapater(int layoutResId, @Nullable List<BaseDataBean.StageListBean> data) {
        super(layoutResId, data);
    }

    public StageAdapater(@Nullable List<BaseDataBean.StageListBean> data) {
        super(data);
    }

    public StageAdapater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseDataBean.StageListBean item) {
        // Both branches set a background because rows are recycled; without the plain branch, a
        // reused row could keep a green button.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.btn_subject, R.drawable.btn_shape_green);
        } else {
            helper.setBackgroundRes(R.id.btn_subject, R.drawable.btn_shape);
        }
        helper.addOnClickListener(R.id.btn_subject);
        helper.setText(R.id.btn_subject, item.getStageName());
    }

}
