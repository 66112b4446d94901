/*
 * Binds owner entries as selectable buttons. Each button's background shows the entry's isCheck
 * flag, and its clicks go to the adapter's child-click listener.
 */
package com.tellelin.eduplus.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BookOwnerBean;

import java.util.List;

public class OwnerAdapater extends BaseQuickAdapter<BookOwnerBean, BaseViewHolder> {

    public OwnerAdapater(int layoutResId, @Nullable List<BookOwnerBean> data) {
        super(layoutResId, data);
    }

    public OwnerAdapater(@Nullable List<BookOwnerBean> data) {
        super(data);
    }

    public OwnerAdapater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookOwnerBean item) {
        // Both branches set the background, so a recycled row never keeps an old checked look; the
        // selection state lives in the bean, so changing it needs a notify before the button
        // redraws.
        if (item.isCheck() == true)
            helper.setBackgroundRes(R.id.btn_subject, R.drawable.btn_shape_green);
        else
            helper.setBackgroundRes(R.id.btn_subject, R.drawable.btn_shape);
        //为单独的按钮设置监听
        helper.addOnClickListener(R.id.btn_subject);
        helper.setText(R.id.btn_subject, item.getOwnerName());

    }
}
