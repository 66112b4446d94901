/*
 * Binds each image address to a row by having Glide load it into the row's ImageView.
 */
package com.tellelin.eduplus.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;

/**
 * 书籍详情的样章图片，每行一张，数据为图片地址
 */
public class BookInfoImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BookInfoImageAdapter() {
        // Uses the same row layout as the note page grid, so sample pages appear in the same kind
        // of cell.
        super(R.layout.note_img_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 条目布局的根View是ImageView
        Glide.with(mContext).load(item).into((ImageView) helper.itemView);
    }
}
