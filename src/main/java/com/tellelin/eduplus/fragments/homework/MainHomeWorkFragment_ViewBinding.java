/*
 * Fills the toolbar, list and refresh-layout fields of a MainHomeWorkFragment from its inflated
 * layout and clears them again on unbind. The constructor throws if any id is missing or a view
 * has a different type. No listeners are set, so unbind only has to null the fields.
 */
package com.tellelin.eduplus.fragments.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class MainHomeWorkFragment_ViewBinding implements Unbinder {
  private MainHomeWorkFragment target;

  @UiThread
  public MainHomeWorkFragment_ViewBinding(MainHomeWorkFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", SimpleToolBar.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_content_recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeWorkFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
