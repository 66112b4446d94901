/*
 * Connects NoteListActivity's view fields to the views in its layout by id, and routes clicks on
 * the add button and on both filter bars to onViewClicked; unbind reverses all of it. Each lookup
 * fails with an error naming the field when a required view is missing or has the wrong type.
 */
package com.tellelin.eduplus.activities.notelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

public class NoteListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private NoteListActivity target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View fabButtonView;
  private View subjectSelectLayoutView;
  private View knowledgeSelectLayoutView;

  @UiThread
  public NoteListActivity_ViewBinding(NoteListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so
    // setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteListActivity_ViewBinding(final NoteListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_button, "field 'fabButton' and method 'onViewClicked'");
    target.fabButton = Utils.castView(view, R.id.fab_button, "field 'fabButton'", FloatingActionButton.class);
    fabButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // only one popup or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subjectSelectTv = Utils.findRequiredViewAsType(source, R.id.subject_select_tv, "field 'subjectSelectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_select_layout, "field 'subjectSelectLayout' and method 'onViewClicked'");
    target.subjectSelectLayout = Utils.castView(view, R.id.subject_select_layout, "field 'subjectSelectLayout'", RelativeLayout.class);
    subjectSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.knowledgeSelectTv = Utils.findRequiredViewAsType(source, R.id.knowledge_select_tv, "field 'knowledgeSelectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.knowledge_select_layout, "field 'knowledgeSelectLayout' and method 'onViewClicked'");
    target.knowledgeSelectLayout = Utils.castView(view, R.id.knowledge_select_layout, "field 'knowledgeSelectLayout'", RelativeLayout.class);
    knowledgeSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.fabButton = null;
    target.subjectSelectTv = null;
    target.subjectSelectLayout = null;
    target.knowledgeSelectTv = null;
    target.knowledgeSelectLayout = null;

    // The listeners are removed so the views no longer call back into the released activity.
    fabButtonView.setOnClickListener(null);
    fabButtonView = null;
    subjectSelectLayoutView.setOnClickListener(null);
    subjectSelectLayoutView = null;
    knowledgeSelectLayoutView.setOnClickListener(null);
    knowledgeSelectLayoutView = null;
  }
}
