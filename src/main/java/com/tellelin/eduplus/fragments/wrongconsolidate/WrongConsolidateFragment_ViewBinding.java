/*
 * Connects the fragment's toolbar and list fields to views found by ID in the inflated layout, and
 * clears them again on unbind. The constructor fails if either view is missing or has the wrong
 * type.
 */
package com.tellelin.eduplus.fragments.wrongconsolidate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class WrongConsolidateFragment_ViewBinding implements Unbinder {
  private WrongConsolidateFragment target;

  @UiThread
  public WrongConsolidateFragment_ViewBinding(WrongConsolidateFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", SimpleToolBar.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_content_recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongConsolidateFragment target = this.target;
    // The first unbind nulls the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentRecyclerView = null;
  }
}
