/*
 * Binds the toolbar, bridge WebView and photo button of HomeWorkResultActivity to its fields, and
 * clears them again on unbind.
 */
package com.tellelin.eduplus.activities.homeworkresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tellelin.eduplus.R;

public class HomeWorkResultActivity_ViewBinding implements Unbinder {
  private HomeWorkResultActivity target;

  @UiThread
  public HomeWorkResultActivity_ViewBinding(HomeWorkResultActivity target) {
    // Without a given root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkResultActivity_ViewBinding(HomeWorkResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must hold all
    // three ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", BridgeWebView.class);
    target.mBtnPhoto = Utils.findRequiredViewAsType(source, R.id.m_btn_photo, "field 'mBtnPhoto'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebView = null;
    target.mBtnPhoto = null;
  }
}
