/*
 * Fills the toolbar, amount field, clear icon and next button by id, and sends clicks on the clear
 * icon and the next button to onViewClicked through debouncing listeners. The two clickable views
 * are also kept as plain View references, so unbind can detach their listeners after the target's
 * fields have been nulled.
 */
package com.tellelin.eduplus.activities.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can remove the click listener after target.rechargeCleanIv has already been set
   * to null.
   */
  private View rechargeCleanIvView;

  private View nextView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rechargeAmountEt = Utils.findRequiredViewAsType(source, R.id.recharge_amount_et, "field 'rechargeAmountEt'", EditText.class);
    // The view is found once as a plain View and then cast, because the same reference is needed
    // both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.recharge_clean_iv, "field 'rechargeCleanIv' and method 'onViewClicked'");
    target.rechargeCleanIv = Utils.castView(view, R.id.recharge_clean_iv, "field 'rechargeCleanIv'", ImageView.class);
    rechargeCleanIvView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", AppCompatButton.class);
    nextView = view;
    // Setting this listener makes next clickable, which is why RechargeActivity turns that off
    // again after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rechargeAmountEt = null;
    target.rechargeCleanIv = null;
    target.next = null;

    // Listeners are removed through the saved references, because the target's fields were set to
    // null above.
    rechargeCleanIvView.setOnClickListener(null);
    rechargeCleanIvView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
