/*
 * Connects the reset activity's annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, while the two-argument one
 * accepts any root view. unbind can succeed only once per instance.
 */
package com.tellelin.eduplus.activities.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class ForgetpasswordActivity_ViewBinding implements Unbinder {
  private ForgetpasswordActivity target;

  @UiThread
  public ForgetpasswordActivity_ViewBinding(ForgetpasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetpasswordActivity_ViewBinding(ForgetpasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type. A layout mismatch therefore shows up at bind time, not as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'edUserPhone'", EditText.class);
    target.edUpdateAuth = Utils.findRequiredViewAsType(source, R.id.m_ed_old_pwd, "field 'edUpdateAuth'", EditText.class);
    target.btnUpdateAuth = Utils.findRequiredViewAsType(source, R.id.btn_update_auth, "field 'btnUpdateAuth'", Button.class);
    target.edUpdatePwd = Utils.findRequiredViewAsType(source, R.id.ed_update_pwd, "field 'edUpdatePwd'", EditText.class);
    target.edUpdatePwds = Utils.findRequiredViewAsType(source, R.id.ed_update_pwds, "field 'edUpdatePwds'", EditText.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetpasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. The fields are
    // then set to null so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edUserPhone = null;
    target.edUpdateAuth = null;
    target.btnUpdateAuth = null;
    target.edUpdatePwd = null;
    target.edUpdatePwds = null;
    target.edUserName = null;
  }
}
