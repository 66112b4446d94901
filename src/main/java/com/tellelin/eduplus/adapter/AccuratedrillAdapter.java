package com.tellelin.eduplus.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BaseDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccuratedrillAdapter extends BaseQuickAdapter<BaseDataBean.SubjectListBean, BaseViewHolder> {

    Map<String, Integer> mData;

    public AccuratedrillAdapter(int layoutResId, @Nullable List<BaseDataBean.SubjectListBean> data) {
        super(layoutResId, data);
        getDate();
    }

    public AccuratedrillAdapter(int layoutResId) {
        super(layoutResId);
        getDate();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDataBean.SubjectListBean item) {
        helper.setImageDrawable(R.id.img_subject, mContext.getResources().getDrawable(mData.get(item.getSubjectName())));

    }

    public void getDate() {
        mData = new HashMap<>();
        mData.put("语文", R.drawable.dill_yuwen);
        mData.put("数学", R.drawable.dill_shuxue);
        mData.put("英语", R.drawable.dill_english);
        mData.put("历史", R.drawable.dill_lishi);
        mData.put("地理", R.drawable.dill_dili);
        mData.put("政治", R.drawable.dill_zhengzhi);
        mData.put("物理", R.drawable.dill_wuli);
        mData.put("化学", R.drawable.dill_huaxue);
        mData.put("生物", R.drawable.dill_shengwu);

    }
}
