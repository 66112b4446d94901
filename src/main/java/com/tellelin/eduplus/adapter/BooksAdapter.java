/*
 * Binds books in either a detailed list layout or a compact grid layout, chosen once at
 * construction, and loads covers with Glide. Taps on m_btn_join_shopping reach the adapter's
 * child-click listener in both modes.
 */
package com.tellelin.eduplus.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.beans.BookBean;

public class BooksAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; it must agree with the layoutResId passed in, because the list
     * branch writes author, publisher and remark views that the grid branch never touches.
     */
    private boolean isGridMode = false;
    RequestOptions options;

    public BooksAdapter(int layoutResId, boolean isGridMode) {
        super(layoutResId);
        this.isGridMode = isGridMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {
        options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher);

        if (!isGridMode) {
            Glide.with(mContext).load(item.getCoverPath()).apply(options).into((ImageView) helper.getView(R.id.m_img));
            helper.setText(R.id.m_tv_name, item.getBookName());
            helper.setText(R.id.m_tv_author, item.getBookAuthor());
            helper.setText(R.id.m_tv_chubanshe, item.getBookVersion());
            helper.setText(R.id.m_tv_introduce, item.getRemark());
            // The price gets the yuan sign and a space in front, so a price of 12.5 shows as "¥
            // 12.5".
            helper.setText(R.id.m_tv_price, "\u00A5 " + item.getPrice());

        } else {
            // Grid mode loads the cover without the placeholder options and shows only the name
            // and the price.
            Glide.with(mContext).load(item.getCoverPath()).into((ImageView) helper.getView(R.id.m_img));
            helper.setText(R.id.m_tv_name, item.getBookName());
            helper.setText(R.id.m_tv_price, "\u00A5 " + item.getPrice());
        }

        // Registered on every bind, so the adapter's item-child click listener receives taps on
        // this button.
        helper.addOnClickListener(R.id.m_btn_join_shopping);

    }
}
