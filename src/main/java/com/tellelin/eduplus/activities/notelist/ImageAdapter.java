/*
 * Shows a list of image path or URL strings, loading each one asynchronously with Glide into the
 * item's root view.
 */
package com.tellelin.eduplus.activities.notelist;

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

    // Show at most three images
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Only the first three entries are shown: five strings yield 3 items, and two strings
        // yield 2.
        return itemCount > 3 ? 3 : itemCount;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item layout's root view is cast directly, so that root must be an ImageView.
        ImageView img = (ImageView) helper.itemView;
        Log.d(TAG, "convert: "+item);
        Glide.with(mContext).load(item).into(img);
    }
}
