/*
 * Fills the activity's toolbar and bridge web view fields with the views that have the matching
 * ids, and sets them back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set when it runs.
 */
package com.tellelin.eduplus.activities.testevaluationresults;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tellelin.eduplus.R;

public class TestEvaluationResultsActivity_ViewBinding implements Unbinder {
  private TestEvaluationResultsActivity target;

  @UiThread
  public TestEvaluationResultsActivity_ViewBinding(TestEvaluationResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEvaluationResultsActivity_ViewBinding(TestEvaluationResultsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestEvaluationResultsActivity target = this.target;
    // unbind works only once; a second call throws, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebView = null;
  }
}
