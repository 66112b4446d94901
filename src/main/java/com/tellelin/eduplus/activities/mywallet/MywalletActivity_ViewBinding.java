/*
 * Wires the views of MywalletActivity's layout into its fields and clears them again, so the
 * activity can use them between bind and unbind. Both constructors look up each view by id in a
 * source view, and fail if it is missing or of another type. unbind sets the same five fields back
 * to null.
 */
package com.tellelin.eduplus.activities.mywallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

public class MywalletActivity_ViewBinding implements Unbinder {
  private MywalletActivity target;

  @UiThread
  public MywalletActivity_ViewBinding(MywalletActivity target) {
    // With no source given, the whole window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MywalletActivity_ViewBinding(MywalletActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", ExpandableListView.class);
    target.tvbalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvbalance'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MywalletActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.myList = null;
    target.tvbalance = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
  }
}
