/*
 * Connects FilterBookActivity to its layout. The constructor looks up six views by id into the
 * activity's fields and attaches a click listener to the cancel button that calls onViewClicked().
 * unbind clears those fields and that listener, and it can succeed only once. The cancel view is
 * kept in this object so its listener can be removed after the activity field is nulled.
 */
package com.tellelin.eduplus.activities.filterbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

public class FilterBookActivity_ViewBinding implements Unbinder {
  private FilterBookActivity target;

  private View mBtnCancelView;

  @UiThread
  public FilterBookActivity_ViewBinding(FilterBookActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterBookActivity_ViewBinding(final FilterBookActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.m_et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.m_btn_cancel, "field 'mBtnCancel'", TextView.class);
    mBtnCancelView = view;
    // The debouncing listener drops clicks that arrive too close together. The handler takes no
    // argument because only this one view uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.m_layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBookActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mBtnCancel = null;
    target.mLayoutSearch = null;
    target.linearLayout = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;

    // Removing the listener drops the activity reference that the anonymous listener captured.
    mBtnCancelView.setOnClickListener(null);
    mBtnCancelView = null;
  }
}
