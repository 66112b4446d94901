/*
 * Wires a BookshelfTypeFragment's view fields to the views of its inflated layout and sends clicks
 * on three of them to the fragment's onViewClicked. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the target. For the three clickable views it
 * also keeps its own reference, so that unbind can later remove their listeners. unbind clears
 * every bound field and listener and can run only once per binding.
 */
package com.tellelin.eduplus.fragments.bookshelftype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.DJEditText;
import com.tellelin.eduplus.R;

public class BookshelfTypeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BookshelfTypeFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the other bound views get no listener and
   * need no reference here.
   */
  private View seachButtonView;
  private View keywordEditView;
  private View searchTextView;

  @UiThread
  public BookshelfTypeFragment_ViewBinding(final BookshelfTypeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing id fails with an error
    // that says which binding it was.
    view = Utils.findRequiredView(source, R.id.m_btn_seach, "field 'btnSeach' and method 'onViewClicked'");
    target.btnSeach = Utils.castView(view, R.id.m_btn_seach, "field 'btnSeach'", ImageView.class);
    seachButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is
    // re-enabled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views that get no listener are looked up and cast in one call and are not kept by the
    // binding.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.m_layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.m_et_keyword, "field 'mEtKeyword' and method 'onViewClicked'");
    target.mEtKeyword = Utils.castView(view, R.id.m_et_keyword, "field 'mEtKeyword'", DJEditText.class);
    keywordEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.m_tv_search, "field 'mTvSearch'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfTypeFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSeach = null;
    target.navView = null;
    target.drawerLayout = null;
    target.mRecyclerView = null;
    target.mLayoutSearch = null;
    target.mSwipeLayout = null;
    target.mEtKeyword = null;
    target.mTvSearch = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    seachButtonView.setOnClickListener(null);
    seachButtonView = null;
    keywordEditView.setOnClickListener(null);
    keywordEditView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
  }
}
