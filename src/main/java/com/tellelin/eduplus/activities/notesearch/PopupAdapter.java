/*
 * Renders knowledge points as popup list rows and highlights checked items. The type chosen at
 * construction decides whether each row shows the knowledge point name or the subject name.
 */
package com.tellelin.eduplus.activities.notesearch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.KnowledgePoint;

public class PopupAdapter extends BaseQuickAdapter<KnowledgePoint, BaseViewHolder> {

    public static final int KNOWLEDGE_POINT = 1;
    public static final int SUBJECT = 2;

    /**
     * Expected to be KNOWLEDGE_POINT or SUBJECT. With any other value the switch sets no title, so
     * a recycled row keeps its previous text.
     */
    int type;


    public PopupAdapter(int type) {
        super(R.layout.study_report_popup_recycler_item);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgePoint item) {

        // Both branches set the color and the icon. A recycled row that was checked before
        // therefore loses its highlight when it is bound to an unchecked item.
        if(item.isCheck()){
            helper.setTextColor(R.id.tv_title, 0xff3cb134);
            helper.setVisible(R.id.iv_icon, true);

        }else{
            helper.setTextColor(R.id.tv_title, 0x8a000000);
            helper.setVisible(R.id.iv_icon, false);
        }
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
