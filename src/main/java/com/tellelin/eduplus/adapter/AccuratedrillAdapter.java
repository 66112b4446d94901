/*
 * Shows one icon per subject in a list, choosing the drawable by looking up the subject's display
 * name in a fixed name-to-resource map. Both constructors fill that map before any row is bound.
 */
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

    /**
     * Keys are nine subject names, written exactly as getSubjectName must return them; values are
     * drawable resource ids.
     */
    Map<String, Integer> mSubjectIcons;

    public AccuratedrillAdapter(int layoutResId, @Nullable List<BaseDataBean.SubjectListBean> data) {
        super(layoutResId, data);
        initSubjectIcons();
    }

    public AccuratedrillAdapter(int layoutResId) {
        super(layoutResId);
        initSubjectIcons();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDataBean.SubjectListBean item) {
        // Only the icon is bound here; the adapter sets no subject text on the row.
        helper.setImageDrawable(R.id.img_subject, mContext.getResources().getDrawable(mSubjectIcons.get(item.getSubjectName())));

    }

    /**
     * Public, and it builds a new map each time, so calling it again drops any entries added to
     * the old one.
     */
    public void initSubjectIcons() {
        mSubjectIcons = new HashMap<>();
        mSubjectIcons.put("语文", R.drawable.dill_yuwen);
        mSubjectIcons.put("数学", R.drawable.dill_shuxue);
        mSubjectIcons.put("英语", R.drawable.dill_english);
        mSubjectIcons.put("历史", R.drawable.dill_lishi);
        mSubjectIcons.put("地理", R.drawable.dill_dili);
        mSubjectIcons.put("政治", R.drawable.dill_zhengzhi);
        mSubjectIcons.put("物理", R.drawable.dill_wuli);
        mSubjectIcons.put("化学", R.drawable.dill_huaxue);
        mSubjectIcons.put("生物", R.drawable.dill_shengwu);

    }
}
