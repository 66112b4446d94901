/*
 * Binds homework entries with name, times, question count and accuracy. A type value fixed at
 * construction decides which of those views stay visible.
 */
package com.tellelin.eduplus.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.HomeWork4List;

public class HomeWorkListAdapter extends BaseQuickAdapter<HomeWork4List, BaseViewHolder> {

    private int type;


    public HomeWorkListAdapter(int type) {
        super(R.layout.item_home_work_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWork4List item) {

        // Taps on textView9 go to the child-click listener, although each of the three handled
        // types hides that view.
        helper.addOnClickListener(R.id.textView9);
        helper.setText(R.id.m_accuracy, "正确率:" + item.getAccuracy());
        helper.setText(R.id.m_createTime, item.getOpTime());
        helper.setText(R.id.m_homeworkName, item.getHomeworkName());
        helper.setText(R.id.checkTime, item.getCheckTime());
        helper.setText(R.id.m_nums, "题量：" + item.getQuestionCount());

        // Type 0 hides both accuracy and textView9, while types 1 and 2 show accuracy; any other
        // value leaves visibility as the layout or a recycled row already had it.
        switch (type) {
            case 0:

                helper.setVisible(R.id.textView9, false);
                helper.setVisible(R.id.m_accuracy, false);

                break;

            case 1:

                helper.setVisible(R.id.textView9, false);
                helper.setVisible(R.id.m_accuracy, true);

                break;
            case 2:

                helper.setVisible(R.id.textView9, false);
                helper.setVisible(R.id.m_accuracy, true);

                break;


        }

    }


}
