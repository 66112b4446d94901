/*
 * Assigns the evaluation screen's toolbar, tab layout and pager into the activity's fields and
 * clears them again on unbind. Each lookup must find a view of the stated type, or binding fails
 * immediately.
 */
package com.tellelin.eduplus.activities.testevaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelin.eduplus.R;

public class TestEvaluationActivity_ViewBinding implements Unbinder {
  private TestEvaluationActivity target;

  @UiThread
  public TestEvaluationActivity_ViewBinding(TestEvaluationActivity target) {
    // Uses the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEvaluationActivity_ViewBinding(TestEvaluationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.m_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestEvaluationActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are reset, since no listeners were attached.
    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPage = null;
  }
}
