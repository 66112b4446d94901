/*
 * Looks up the three @BindView views of NewNoteActivity and assigns them to its fields;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. The one-argument
 * constructor searches the activity's decor view. unbind nulls the fields and may run only once.
 */
package com.tellelin.eduplus.activities.newnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;
import com.tellelin.eduplus.freedrawview.FreeDrawView;

public class NewNoteActivity_ViewBinding implements Unbinder {
  private NewNoteActivity target;

  @UiThread
  public NewNoteActivity_ViewBinding(NewNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNoteActivity_ViewBinding(NewNoteActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFreeDrawView = Utils.findRequiredViewAsType(source, R.id.m_free_draw_view, "field 'mFreeDrawView'", FreeDrawView.class);
    target.penAnswerView = Utils.findRequiredViewAsType(source, R.id.pen_answer_view, "field 'penAnswerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNoteActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mFreeDrawView = null;
    target.penAnswerView = null;
  }
}
