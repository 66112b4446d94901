/*
 * Binds each subject bean to a list row, showing its name and marking the checked subject with one
 * title colour and a visible icon, and unchecked subjects with another colour and a hidden icon.
 */
package com.tellelin.eduplus.activities.studyreport;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BaseDataBean;

public class PopupAdapter extends BaseQuickAdapter<BaseDataBean.SubjectListBean, BaseViewHolder> {

    public PopupAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseDataBean.SubjectListBean subjectListBean) {
        // Both branches set colour and visibility because a recycled row still carries the
        // previous item's state.
        if (subjectListBean.isCheck()){
            baseViewHolder.setTextColor(R.id.tv_title, 0xFF3CB134);
            baseViewHolder.setVisible(R.id.iv_icon,true);
        }else{
            baseViewHolder.setTextColor(R.id.tv_title, 0x8A000000);
            baseViewHolder.setVisible(R.id.iv_icon,false);
        }
        baseViewHolder.setText(R.id.tv_title, subjectListBean.getSubjectName());
    }
}
