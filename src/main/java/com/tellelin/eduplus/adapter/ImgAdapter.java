/*
 * Binds each path to a row's ImageView and loads the image through Glide with both caches turned
 * off. The row whose layout position equals checkposition gets an outline.
 */
package com.tellelin.eduplus.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;

/**
 * 手写答案图片的缩略图列表，数据为本地图片路径
 */
public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 选中的位置，加边框显示；-1为没有选中
     */
    public int checkposition = -1;

    public ImgAdapter() {
        super(R.layout.note_img_recycle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 条目布局的根View是ImageView
        ImageView img = (ImageView) helper.itemView;
        if (helper.getLayoutPosition() == checkposition) {
            // Converts 3 dp to pixels: at density 2.0 this gives 6 px, and the colored background
            // shows through that padding as a frame.
            int padding = (int) (3 * mContext.getResources().getDisplayMetrics().density);
            img.setPadding(padding, padding, padding, padding);
            img.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            // Rows are recycled, so an unselected row must clear any padding and background left
            // from an earlier selected binding.
            img.setPadding(0, 0, 0, 0);
            img.setBackground(null);
        }
        // 重画后的图片路径不变，不走缓存才能显示新内容
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(item).apply(options).into(img);
    }
}
