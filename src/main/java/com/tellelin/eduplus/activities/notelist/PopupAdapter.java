/*
 * Renders subject or knowledge-point rows for the filter popups and highlights the checked row;
 * the type passed at construction decides which name is shown.
 */
package com.tellelin.eduplus.activities.notelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.KnowledgePoint;

public class PopupAdapter extends BaseQuickAdapter<KnowledgePoint, BaseViewHolder> {

    int type;

    public static final int SUBJECT = 2;
    public static final  int KNOWLEDGE_POINT = 1;

    public PopupAdapter(int type) {
        super(R.layout.study_report_popup_recycler_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgePoint item) {
        // Checked rows get green text and a visible icon, others get translucent black text with
        // the icon hidden; both branches set both properties, so a recycled row keeps no stale
        // state.
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv_title, 0xff3cb134);
            helper.setVisible(R.id.iv_icon,true);
        } else {
            helper.setTextColor(R.id.tv_title, 0x8a000000);
            helper.setVisible(R.id.iv_icon,false);
        }

        // Any type other than these two leaves the title text unchanged.
        switch (type){
            case KNOWLEDGE_POINT:
                helper.setText(R.id.tv_title, item.getKpName());
                break;
            case SUBJECT:
                helper.setText(R.id.tv_title, item.getSubjectName());
                break;
        }
    }


}
