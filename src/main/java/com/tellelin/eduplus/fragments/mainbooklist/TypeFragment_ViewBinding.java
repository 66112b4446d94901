/*
 * Binds the views of a TypeFragment layout to the fragment's fields and routes clicks on three of
 * them to its onViewClicked method; unbind reverses all of it. The constructor looks up each view
 * by id in the given root and casts it to the field's type. It also keeps the three clickable
 * views in its own fields so their listeners can be removed later. The target reference is cleared
 * on the first unbind, so a second call throws IllegalStateException.
 */
package com.tellelin.eduplus.fragments.mainbooklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.DJEditText;
import com.tellelin.eduplus.R;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the other two click-view fields work the
   * same way.
   */
  private View btnSeachClickView;

  private View layoutSearchClickView;

  private View ivSwitchClickView;

  @UiThread
  public TypeFragment_ViewBinding(final TypeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error if the id is absent from source; the description string names
    // the field and method in that message.
    view = Utils.findRequiredView(source, R.id.m_btn_seach, "field 'btnSeach' and method 'onViewClicked'");
    target.btnSeach = Utils.castView(view, R.id.m_btn_seach, "field 'btnSeach'", ImageView.class);
    btnSeachClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being debounced, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only need lookup and cast, with no listener, so one call does both.
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.m_layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    target.mLayoutSearch = Utils.castView(view, R.id.m_layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    layoutSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // All three clickable views share onViewClicked, which receives the clicked view so it can
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.m_iv_Switch_view, "field 'mIvSwitchView' and method 'onViewClicked'");
    target.mIvSwitchView = Utils.castView(view, R.id.m_iv_Switch_view, "field 'mIvSwitchView'", ImageView.class);
    ivSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.m_et_keyword, "field 'mEtKeyWord'", DJEditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.m_tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that a repeated or concurrent second call hits the guard
    // above instead of running twice.
    this.target = null;

    target.btnSeach = null;
    target.navView = null;
    target.drawerLayout = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mLayoutSearch = null;
    target.mIvSwitchView = null;
    target.mEtKeyWord = null;
    target.mTvSearch = null;

    // Each anonymous listener captures target, so a view that stays alive would otherwise keep the
    // fragment reachable.
    btnSeachClickView.setOnClickListener(null);
    btnSeachClickView = null;
    layoutSearchClickView.setOnClickListener(null);
    layoutSearchClickView = null;
    ivSwitchClickView.setOnClickListener(null);
    ivSwitchClickView = null;
  }
}
