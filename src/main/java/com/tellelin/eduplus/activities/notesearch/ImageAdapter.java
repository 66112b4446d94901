/*
 * Binds image strings into the cells of a horizontal strip and shows at most five of them. Glide
 * loads each string into its cell.
 */
package com.tellelin.eduplus.activities.notesearch;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImageAdapter() {
        super(R.layout.note_img_recycle_item);
    }

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.note_img_recycle_item,data);
    }

    /**
     * Caps the count that the base adapter reports. A list of eight images shows only its first
     * five, and a list of five or fewer passes through unchanged.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if(count>5){

            return 5;
        }

        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item layout's root view must itself be an ImageView, or this cast fails.
        ImageView view = (ImageView)helper.itemView;
        Log.d(TAG, "convert: "+item);
        Glide.with(mContext)
                .load(item)
                .into(view);


    }
}
