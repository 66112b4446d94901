/*
 * Assigns ChangepwdActivity's five view fields by looking up each id in a source view, and unbind
 * sets them back to null. The one-argument constructor uses the activity window's decor view as
 * that source. Every lookup is required, so a missing view or a view of the wrong type makes
 * Utils.findRequiredViewAsType throw, naming the quoted field in its message.
 */
package com.tellelin.eduplus.activities.changepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class ChangepwdActivity_ViewBinding implements Unbinder {
  private ChangepwdActivity target;

  @UiThread
  public ChangepwdActivity_ViewBinding(ChangepwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangepwdActivity_ViewBinding(ChangepwdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.mEdOldPwd = Utils.findRequiredViewAsType(source, R.id.m_ed_old_pwd, "field 'mEdOldPwd'", EditText.class);
    target.mEdNewPwd1 = Utils.findRequiredViewAsType(source, R.id.ed_update_pwd, "field 'mEdNewPwd1'", EditText.class);
    target.mEdNewPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_update_pwds, "field 'mEdNewPwd2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangepwdActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUsername = null;
    target.mEdOldPwd = null;
    target.mEdNewPwd1 = null;
    target.mEdNewPwd2 = null;
  }
}
