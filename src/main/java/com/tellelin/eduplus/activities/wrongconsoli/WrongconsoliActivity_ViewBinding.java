/*
 * Butter Knife binding for the wrong-question screen: it finds the toolbar and bridge web view by
 * id and assigns them to the activity's fields, and unbind clears them again. A missing id or
 * wrong view type fails at bind time, and the error names the field.
 */
package com.tellelin.eduplus.activities.wrongconsoli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class WrongconsoliActivity_ViewBinding implements Unbinder {
  private WrongconsoliActivity target;

  @UiThread
  public WrongconsoliActivity_ViewBinding(WrongconsoliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongconsoliActivity_ViewBinding(WrongconsoliActivity target, View source) {
    this.target = target;

    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'mSimpleToolBar'", SimpleToolBar.class);
    target.WebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'WebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongconsoliActivity target = this.target;
    // Unbinding is one-shot; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.WebView = null;
  }
}
