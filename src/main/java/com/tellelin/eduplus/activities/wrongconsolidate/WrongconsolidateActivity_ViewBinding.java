/*
 * Butter Knife binding for the wrong-question list screen. It looks up the toolbar, the three
 * filter tabs, the RecyclerView and the SwipeRefreshLayout by id, assigns each to the activity's
 * field, and nulls all six on unbind. Lookups run in the constructor, so the layout must already
 * be inflated. A missing id or mismatched view type throws at once, and the message names the
 * field.
 */
package com.tellelin.eduplus.activities.wrongconsolidate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class WrongconsolidateActivity_ViewBinding implements Unbinder {
  private WrongconsolidateActivity target;

  @UiThread
  public WrongconsolidateActivity_ViewBinding(WrongconsolidateActivity target) {
    // Searches from the window's decor view, which includes the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongconsolidateActivity_ViewBinding(WrongconsolidateActivity target, View source) {
    this.target = target;

    // Each required lookup both finds the view and casts it to the declared type; a failure aborts
    // binding before later fields are set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
    target.mtvknowledge = Utils.findRequiredViewAsType(source, R.id.m_tv_knowledge, "field 'mtvknowledge'", TextView.class);
    target.mtvquestiontype = Utils.findRequiredViewAsType(source, R.id.m_tv_question_type, "field 'mtvquestiontype'", TextView.class);
    target.mtvstate = Utils.findRequiredViewAsType(source, R.id.m_tv_state, "field 'mtvstate'", TextView.class);
    target.mrywrong = Utils.findRequiredViewAsType(source, R.id.m_ry_wrong, "field 'mrywrong'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongconsolidateActivity target = this.target;
    // Clearing the target first makes unbind one-shot: a second call throws instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.toolbar = null;
    target.mtvknowledge = null;
    target.mtvquestiontype = null;
    target.mtvstate = null;
    target.mrywrong = null;
    target.mSwipeLayout = null;
  }
}
