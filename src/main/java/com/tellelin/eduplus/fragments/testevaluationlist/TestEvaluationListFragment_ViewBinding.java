/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the inflated root and
 * assigns them to its fields; unbind sets both fields back to null. Neither view gets a listener
 * here. The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.tellelin.eduplus.fragments.testevaluationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

public class TestEvaluationListFragment_ViewBinding implements Unbinder {
  private TestEvaluationListFragment target;

  @UiThread
  public TestEvaluationListFragment_ViewBinding(TestEvaluationListFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not of the expected
    // type.
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_content_recyclerView, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestEvaluationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
    target.mSwipeLayout = null;
  }
}
