/*
 * Finds the six views that MainFragment declares and sends clicks on the cart layout and the
 * search button to onViewClicked; unbind undoes all of it. Only those two views get listeners
 * here, since the fragment sets the personal layout's listener itself.
 */
package com.tellelin.eduplus.fragments.mainbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelin.eduplus.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept apart from the target's fields so that unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View layoutShopcarView;

  private View btnSeachView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.layoutPersonal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layoutPersonal'", RelativeLayout.class);
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.layout_shopcar, "field 'layoutShopcar' and method 'onViewClicked'");
    target.layoutShopcar = Utils.castView(view, R.id.layout_shopcar, "field 'layoutShopcar'", RelativeLayout.class);
    layoutShopcarView = view;
    // The debouncing listener lets through only the first of several rapid clicks, so one burst of
    // taps opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnPersonal = Utils.findRequiredViewAsType(source, R.id.btn_personal, "field 'btnPersonal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_btn_seach, "field 'btnSeach' and method 'onViewClicked'");
    target.btnSeach = Utils.castView(view, R.id.m_btn_seach, "field 'btnSeach'", ImageView.class);
    btnSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPersonal = null;
    target.layoutShopcar = null;
    target.btnPersonal = null;
    target.btnSeach = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    layoutShopcarView.setOnClickListener(null);
    layoutShopcarView = null;
    btnSeachView.setOnClickListener(null);
    btnSeachView = null;
  }
}
