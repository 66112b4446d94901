/*
 * Fills MainBookshelfFragment's four view fields from an inflated layout and clears them again on
 * unbind; ButterKnife.bind in onCreateView returns this object as the fragment's Unbinder.
 */
package com.tellelin.eduplus.fragments.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelin.eduplus.R;

public class MainBookshelfFragment_ViewBinding implements Unbinder {
  private MainBookshelfFragment target;

  @UiThread
  public MainBookshelfFragment_ViewBinding(MainBookshelfFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // and the field name in the message shows which one.
    target.mBtnPersonal = Utils.findRequiredViewAsType(source, R.id.btn_personal, "field 'mBtnPersonal'", ImageView.class);
    target.mBtnSeach = Utils.findRequiredViewAsType(source, R.id.m_btn_seach, "field 'mBtnSeach'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBookshelfFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPersonal = null;
    target.mBtnSeach = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
