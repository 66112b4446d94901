/*
 * Fills the six view fields of the reading screen by looking each one up by id under a root view,
 * and clears them again in unbind. The target is kept so that unbind can null those fields later.
 */
package com.tellelin.eduplus.activities.readingbooks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class ReadingBooksActivity_ViewBinding implements Unbinder {
  private ReadingBooksActivity target;

  @UiThread
  public ReadingBooksActivity_ViewBinding(ReadingBooksActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingBooksActivity_ViewBinding(ReadingBooksActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view has a
    // different type.
    target.mSimpleToolBar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'mSimpleToolBar'", SimpleToolBar.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.id.downloadSize, "field 'downloadSize'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.netSpeed = Utils.findRequiredViewAsType(source, R.id.netSpeed, "field 'netSpeed'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingBooksActivity target = this.target;
    // target is cleared just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleToolBar = null;
    target.downloadSize = null;
    target.tvProgress = null;
    target.netSpeed = null;
    target.pbProgress = null;
    target.pdfview = null;
  }
}
