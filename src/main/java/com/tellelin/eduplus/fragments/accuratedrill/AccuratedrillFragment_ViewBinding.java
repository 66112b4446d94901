/*
 * Binds AccuratedrillFragment's toolbar and recycler view from its inflated layout and clears them
 * again on unbind. The constructor fails if either id is missing or has the wrong type; unbind may
 * run only once.
 */
package com.tellelin.eduplus.fragments.accuratedrill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class AccuratedrillFragment_ViewBinding implements Unbinder {
  private AccuratedrillFragment target;

  @UiThread
  public AccuratedrillFragment_ViewBinding(AccuratedrillFragment target, View source) {
    this.target = target;

    // The description string is what appears in the error when the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", SimpleToolBar.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_content_recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccuratedrillFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any further unbind call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mContentRecyclerView = null;
  }
}
