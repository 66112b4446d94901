/*
 * Connects WritingBoardConfigActivity to its layout: the constructor finds each required view
 * under a root view and stores it in the activity's fields, and it routes m_btn clicks to
 * onViewClicked. unbind undoes this exactly once, clearing those fields and the click listener.
 */
package com.tellelin.eduplus.activities.writingboardconfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class WritingBoardConfigActivity_ViewBinding implements Unbinder {
  private WritingBoardConfigActivity target;

  private View mBtnView;

  @UiThread
  public WritingBoardConfigActivity_ViewBinding(WritingBoardConfigActivity target) {
    // Given only the activity, views are searched from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingBoardConfigActivity_ViewBinding(final WritingBoardConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'mSimpleToolBar'", SimpleToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.m_btn, "field 'mBtn'", Button.class);
    // Kept so that unbind can remove the click listener after the activity's field has been
    // cleared.
    mBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // and stop the search in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvDeviceInformation = Utils.findRequiredViewAsType(source, R.id.m_tv_device_information, "field 'mTvDeviceInformation'", TextView.class);
    target.mTvDeviceInformation1 = Utils.findRequiredViewAsType(source, R.id.m_tv_device_information1, "field 'mTvDeviceInformation1'", TextView.class);
    target.mTvDeviceInformation2 = Utils.findRequiredViewAsType(source, R.id.m_tv_device_information2, "field 'mTvDeviceInformation2'", TextView.class);
    target.mLayoutDevInfo = Utils.findRequiredViewAsType(source, R.id.m_layout_dev_info, "field 'mLayoutDevInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingBoardConfigActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.mRecyclerView = null;
    target.mBtn = null;
    target.mTvDeviceInformation = null;
    target.mTvDeviceInformation1 = null;
    target.mTvDeviceInformation2 = null;
    target.mLayoutDevInfo = null;

    mBtnView.setOnClickListener(null);
    mBtnView = null;
  }
}
