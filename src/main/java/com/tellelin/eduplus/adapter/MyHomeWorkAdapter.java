/*
 * Lists subjects with their homework counts and picks each row's icon by matching the subject's
 * display name against nine fixed subject names.
 */
package com.tellelin.eduplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.HomeWork4subject;

public class MyHomeWorkAdapter extends BaseQuickAdapter<HomeWork4subject, BaseViewHolder> {


    public MyHomeWorkAdapter() {


        super(R.layout.item_my_home_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWork4subject item) {

        helper.setText(R.id.m_tv_subject, item.getSubjectName());
        // Adding an empty string turns the count into text, because an int passed alone to setText
        // would be taken as a string resource id.
        helper.setText(R.id.m_tv_number, item.getHomeworkCount() + "");


        // A switch on a String compares with equals, so the name must match exactly; a name not
        // listed leaves imageView2 with whatever image the layout or a recycled row already had.
        switch (item.getSubjectName()) {
            case "语文":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_yuwen);
                break;
            case "数学":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_mathematics);
                break;
            case "英语":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_english);
                break;
            case "物理":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_physics);
                break;
            case "化学":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_chemistry);
                break;
            case "生物":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_biology);
                break;
            case "地理":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_geography);
                break;
            case "历史":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_history);
                break;
            case "政治":
                helper.setImageResource(R.id.imageView2, R.drawable.ic_politics);
                break;

        }



    }



}
