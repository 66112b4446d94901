/*
 * Connects NoteSearchActivity's view fields to the views of its layout and sends taps on both date
 * labels to onViewClicked. Every lookup goes through the given root view. A required view that
 * cannot be found fails construction at once. The two date views are kept in fields here so that
 * unbind can remove their click listeners, and unbind clears every field it set.
 */
package com.tellelin.eduplus.activities.notesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

public class NoteSearchActivity_ViewBinding implements Unbinder {
  private NoteSearchActivity target;

  private View noteSearchStartTimeTvView;

  private View noteSearchEndTimeTvView;

  @UiThread
  public NoteSearchActivity_ViewBinding(NoteSearchActivity target) {
    // With only the activity given, lookups run against its window's decor view, so the content
    // view must already be set. The activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteSearchActivity_ViewBinding(final NoteSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each date label is looked up once as a plain view and then cast. The same instance receives
    // both the activity field and the click listener.
    view = Utils.findRequiredView(source, R.id.note_search_start_time_tv, "field 'noteSearchStartTimeTv' and method 'onViewClicked'");
    target.noteSearchStartTimeTv = Utils.castView(view, R.id.note_search_start_time_tv, "field 'noteSearchStartTimeTv'", TextView.class);
    noteSearchStartTimeTvView = view;
    // A debouncing listener ignores a click that arrives right after another, so a double tap
    // opens one date picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_search_end_time_tv, "field 'noteSearchEndTimeTv' and method 'onViewClicked'");
    target.noteSearchEndTimeTv = Utils.castView(view, R.id.note_search_end_time_tv, "field 'noteSearchEndTimeTv'", TextView.class);
    noteSearchEndTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noteSearchNameEt = Utils.findRequiredViewAsType(source, R.id.note_search_name_et, "field 'noteSearchNameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noteSearchStartTimeTv = null;
    target.noteSearchEndTimeTv = null;
    target.noteSearchNameEt = null;

    // Removing the listeners drops their references to the activity, and nulling the fields
    // releases the views themselves.
    noteSearchStartTimeTvView.setOnClickListener(null);
    noteSearchStartTimeTvView = null;
    noteSearchEndTimeTvView.setOnClickListener(null);
    noteSearchEndTimeTvView = null;
  }
}
