/*
 * Connects RegisterActivity's view fields to the views in its layout and disconnects them again.
 * The constructor looks up each view by id under the given root, casts it to the field's type and
 * stores it in the activity. unbind then clears every field and the stored target, and may run
 * only once per binding.
 */
package com.tellelin.eduplus.activities.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolBar.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.m_et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.m_et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.m_et_verification, "field 'mEtVerification'", EditText.class);
    target.mBtnGetVerified = Utils.findRequiredViewAsType(source, R.id.m_btn_getVerified, "field 'mBtnGetVerified'", Button.class);
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.m_et_password1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.m_et_password2, "field 'mEtPassword2'", EditText.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.m_btn_register, "field 'mBtnRegister'", Button.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.m_et_user_name, "field 'mEtUserName'", EditText.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its views
    // after unbinding.
    target.mToolbar = null;
    target.mEtNickName = null;
    target.mEtPhoneNum = null;
    target.mEtVerification = null;
    target.mBtnGetVerified = null;
    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mBtnRegister = null;
    target.mEtUserName = null;
    target.right = null;
    target.linearLayout = null;
  }
}
