/*
 * Binds bookshelf entries with a Glide-loaded cover, the book name and a reading-progress label.
 * The label is shown only for entries that are flagged as question books.
 */
package com.tellelin.eduplus.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BookShelfBean;

import java.util.List;

public class BookshelfListAdapter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> {
    public BookshelfListAdapter(int layoutResId, @Nullable List<BookShelfBean> data) {
        super(layoutResId, data);
    }

    public BookshelfListAdapter(@Nullable List<BookShelfBean> data) {
        super(data);
    }

    public BookshelfListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean item) {

        ImageView img = helper.getView(R.id.m_img);

        // The target size is the ImageView's measured size at bind time, centerInside scales the
        // cover to fit without cropping, and the book icon is shown if loading fails.
        RequestOptions options = new RequestOptions().
                error(R.drawable.ic_book_24dp)
                .centerInside()
                .override(img.getMeasuredWidth(),img.getMeasuredHeight());

        Glide.with(mContext).load(item.getCoverPath())
                .apply(options)
                .into(img);

        helper.setText(R.id.m_tv_bookName, item.getBookName());
        // Progress is a fraction that is scaled to a percent and then truncated by the int cast,
        // so 0.456 becomes 45 and shows as "已读45%".
        helper.setText(R.id.m_tv_progress, "已读" + (int) (item.getReadProgress() * 100) + "%");

        // An isQuestionBook value of 0 hides the progress label with GONE, and any other value
        // shows it.
        if (item.getIsQuestionBook() == 0) {
            helper.setGone(R.id.m_tv_progress, true);
        } else {
            helper.setGone(R.id.m_tv_progress, false);
        }
    }


}
