/*
 * Connects BookDetailsActivity's annotated fields to views by id and routes clicks on the cart and
 * buy views to onViewClicked. The constructor looks up and casts each view in the given root.
 * unbind clears the fields and removes the click listeners, so those views no longer reach the
 * activity. Binding must come before any use of the fields, and unbinding may happen only once.
 */
package com.tellelin.eduplus.activities.bookdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  private BookDetailsActivity target;

  private View mBtnJoinShoppingView;

  private View mTvBuyView;

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, with the quoted field name in the
    // message; every field here is required.
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'mSimpleToolBar'", SimpleToolBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.m_img, "field 'mImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.m_tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.m_tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvChubanshe = Utils.findRequiredViewAsType(source, R.id.m_tv_chubanshe, "field 'mTvChubanshe'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_btn_join_shopping, "field 'mBtnJoinShopping' and method 'onViewClicked'");
    target.mBtnJoinShopping = Utils.castView(view, R.id.m_btn_join_shopping, "field 'mBtnJoinShopping'", ImageView.class);
    // Kept so unbind can remove the listener later.
    mBtnJoinShoppingView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.m_tv_buy, "field 'mTvBuy'", TextView.class);
    mTvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.mImg = null;
    target.mTvName = null;
    target.mTvAuthor = null;
    target.mTvIntroduce = null;
    target.mTvPrice = null;
    target.mTvChubanshe = null;
    target.mBtnJoinShopping = null;
    target.mTvBuy = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous instances that reference target.
    mBtnJoinShoppingView.setOnClickListener(null);
    mBtnJoinShoppingView = null;
    mTvBuyView.setOnClickListener(null);
    mTvBuyView = null;
  }
}
