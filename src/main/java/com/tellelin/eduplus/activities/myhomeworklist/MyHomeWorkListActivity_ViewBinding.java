/*
 * Finds the three views that the activity marks with @BindView and assigns them to its fields, and
 * clears them again. The one-argument constructor searches the window's decor view, and the
 * two-argument form searches any given root. Each lookup throws if the id is missing or the view
 * has another type, and the message names the field. unbind nulls the fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.tellelin.eduplus.activities.myhomeworklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class MyHomeWorkListActivity_ViewBinding implements Unbinder {
  private MyHomeWorkListActivity target;

  @UiThread
  public MyHomeWorkListActivity_ViewBinding(MyHomeWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHomeWorkListActivity_ViewBinding(MyHomeWorkListActivity target, View source) {
    this.target = target;

    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'mSimpleToolBar'", SimpleToolBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.m_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomeWorkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.mTabLayout = null;
    target.mViewPage = null;
  }
}
