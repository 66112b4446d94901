/*
 * Looks up the homework screen's views by id, stores each on the activity, and sends clicks on
 * eight of them to the activity's single onViewClicked method. unbind undoes all of this. The
 * constructor searches the given root for each required view, casts it to its declared type and
 * assigns it to the activity field. Each clickable view is also kept in a private field of this
 * class so that unbind can detach its listener without another lookup. unbind may run only once
 * per instance, and a second call throws.
 */
package com.tellelin.eduplus.activities.dohomework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.freedrawview.FreeDrawView;

public class DoHomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs. A null value marks the bindings as cleared, which is what
   * the guard in unbind checks.
   */
  private DoHomeWorkActivity target;

  /**
   * These eight fields each hold one clickable view, kept only so that unbind can clear its
   * listener.
   */
  private View photoButtonView;
  private View penCommitView;
  private View addButtonView;
  private View removeButtonView;
  private View saveButtonView;
  private View editButtonView;
  private View settingButtonView;
  private View clearButtonView;

  @UiThread
  public DoHomeWorkActivity_ViewBinding(DoHomeWorkActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoHomeWorkActivity_ViewBinding(final DoHomeWorkActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Every value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", BridgeWebView.class);
    // The description names both the field and the method, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.m_btn_photo, "field 'mBtnPhoto' and method 'onViewClicked'");
    target.mBtnPhoto = Utils.castView(view, R.id.m_btn_photo, "field 'mBtnPhoto'", AppCompatImageButton.class);
    photoButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onViewClicked once. The handler gets the clicked view, so the
    // activity must tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_pen_commit, "field 'mTvPenCommit' and method 'onViewClicked'");
    target.mTvPenCommit = Utils.castView(view, R.id.m_tv_pen_commit, "field 'mTvPenCommit'", TextView.class);
    penCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step and get no private field, since
    // unbind has no listener to remove from them.
    target.mRecyclerPenImg = Utils.findRequiredViewAsType(source, R.id.m_recycler_pen_img, "field 'mRecyclerPenImg'", RecyclerView.class);
    target.mFreeDrawView = Utils.findRequiredViewAsType(source, R.id.m_free_draw_view, "field 'mFreeDrawView'", FreeDrawView.class);
    target.penAnswerView = Utils.findRequiredViewAsType(source, R.id.pen_answer_view, "field 'penAnswerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.m_btn_add, "field 'mBtnAdd'", AppCompatImageButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_remove, "field 'mBtnRemove' and method 'onViewClicked'");
    target.mBtnRemove = Utils.castView(view, R.id.m_btn_remove, "field 'mBtnRemove'", AppCompatImageButton.class);
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.m_btn_save, "field 'mBtnSave'", AppCompatImageButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The image adapter layout sits between the save and edit buttons. It gets no listener, only
    // the activity field.
    target.mLayoutImgadapter = Utils.findRequiredViewAsType(source, R.id.m_layout_imgadapter, "field 'mLayoutImgadapter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
    target.mBtnEdit = Utils.castView(view, R.id.m_btn_edit, "field 'mBtnEdit'", AppCompatImageButton.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_setting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.m_btn_setting, "field 'mBtnSetting'", AppCompatImageButton.class);
    settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The clear button is the last clickable view. Like the other seven, it routes to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.m_btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.m_btn_clear, "field 'mBtnClear'", AppCompatImageButton.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoHomeWorkActivity target = this.target;
    // A second call to unbind fails here instead of hitting null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call to unbind hits the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. From here on, code in the
    // activity that reads them sees null.
    target.toolbar = null;
    target.mWebView = null;
    target.mBtnPhoto = null;
    target.mTvPenCommit = null;
    target.mRecyclerPenImg = null;
    target.mFreeDrawView = null;
    target.penAnswerView = null;
    target.mBtnAdd = null;
    target.mBtnRemove = null;
    target.mBtnSave = null;
    target.mLayoutImgadapter = null;
    target.mBtnEdit = null;
    target.mBtnSetting = null;
    target.mBtnClear = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    photoButtonView.setOnClickListener(null);
    photoButtonView = null;
    penCommitView.setOnClickListener(null);
    penCommitView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
