/*
 * Connects LoginActivity's views and click handlers to the layout. The constructor looks up each
 * id and casts it into the matching field. For the login, register and forgot-password views it
 * installs a debouncing click listener that calls loginview, onViewClicked or forgetpassword.
 * References to those three views are kept, so unbind can remove their listeners after clearing
 * every field.
 */
package com.tellelin.eduplus.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View mBtnLoginView;

  private View mBtnRegisterView;

  private View mTvForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
    target.mEtUserAccount = Utils.findRequiredViewAsType(source, R.id.m_et_user_account, "field 'mEtUserAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.m_et_password, "field 'mEtPassword'", EditText.class);
    // findRequiredView throws when the id is absent, with a message naming both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.m_btn_login, "field 'mBtnLogin' and method 'loginview'");
    // castView then checks that the view is a Button before it is stored.
    target.mBtnLogin = Utils.castView(view, R.id.m_btn_login, "field 'mBtnLogin'", Button.class);
    mBtnLoginView = view;
    // The debouncing listener drops clicks that arrive again before the main thread re-enables it,
    // so a rapid double tap calls loginview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginview();
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.m_btn_register, "field 'mBtnRegister'", Button.class);
    mBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The checkbox gets no click method; LoginActivity reads its state when login is pressed.
    target.mCbCheckPassword = Utils.findRequiredViewAsType(source, R.id.m_cb_check_password, "field 'mCbCheckPassword'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.m_tv_forget_password, "field 'mTvForgetPassword' and method 'forgetpassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.m_tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    mTvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetpassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEtUserAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mCbCheckPassword = null;
    target.mTvForgetPassword = null;

    // Listeners are removed so the views no longer hold these handlers, which capture the
    // activity.
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mBtnRegisterView.setOnClickListener(null);
    mBtnRegisterView = null;
    mTvForgetPasswordView.setOnClickListener(null);
    mTvForgetPasswordView = null;
  }
}
