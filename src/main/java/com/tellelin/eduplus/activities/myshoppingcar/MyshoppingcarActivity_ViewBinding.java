/*
 * Binds the shopping-cart activity's view fields to the views in its layout, and clears them
 * again. The two-argument constructor finds each required view by resource id under the given root
 * view and casts it to the field's type. The one-argument form uses the activity window's decor
 * view as that root. unbind may succeed only once: it drops the stored activity and nulls every
 * bound field, and any later call throws IllegalStateException.
 */
package com.tellelin.eduplus.activities.myshoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class MyshoppingcarActivity_ViewBinding implements Unbinder {
  private MyshoppingcarActivity target;

  @UiThread
  public MyshoppingcarActivity_ViewBinding(MyshoppingcarActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set when this runs, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyshoppingcarActivity_ViewBinding(MyshoppingcarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
    target.tvUpdateName = Utils.findRequiredViewAsType(source, R.id.tv_update_name, "field 'tvUpdateName'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    // The quoted field name only appears in the error raised when the view is missing; the id
    // itself is list_shopping_cart.
    target.lv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.list_shopping_cart, "field 'lv_shopping_cart'", ListView.class);
    target.ckAll = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    target.llNotempty = Utils.findRequiredViewAsType(source, R.id.ll_notempty, "field 'llNotempty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyshoppingcarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call stops at the check
    // above instead of touching the activity again.
    this.target = null;

    target.toolbar = null;
    target.tvUpdateName = null;
    target.tvSumMoney = null;
    target.tvShowPrice = null;
    target.tvSettlement = null;
    target.lv_shopping_cart = null;
    target.ckAll = null;
    target.llNotempty = null;
  }
}
