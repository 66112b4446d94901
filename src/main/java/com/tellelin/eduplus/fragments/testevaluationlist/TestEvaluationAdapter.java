/*
 * Fills each row of a test-evaluation list from an Evaluation object; the type given at
 * construction decides which timestamp line the row shows.
 */
package com.tellelin.eduplus.fragments.testevaluationlist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.Evaluation;

public class TestEvaluationAdapter extends BaseQuickAdapter<Evaluation, BaseViewHolder> {

    /**
     * 0 shows the creation time, 1 the submit time and 2 the check time; any other value leaves
     * m_createTime unset.
     */
    private int type;

    public TestEvaluationAdapter(int type) {
        super(R.layout.test_evaluation_list_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluation item) {
        if (type == 0) {
            helper.setText(R.id.m_createTime, item.getTName() + " " + item.getCreateTime() + "发布");
        } else if (type == 1) {
            helper.setText(R.id.m_createTime, item.getTName() + " " + item.getSubmitTime() + "提交");
        } else if (type == 2) {
            // Unlike the other two cases, this separates the name and the time with tab-padded
            // text.
            helper.setText(R.id.m_createTime, item.getTName() + "\t 于 \t " + item.getCheckTime() + "批改");
        }

        // For example, a test named "Unit 3" in subject "Math" produces "Unit 3:Math".
        helper.setText(R.id.m_test_evaluation_name, item.getPeName() + ":" + item.getSubjectName());
        helper.setText(R.id.m_nums, "共" + item.getQuestionCount() + "道题");
    }
}
