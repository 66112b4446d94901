/*
 * Looks up the activity's toolbar, web view, drawing view, recycler view, layouts and buttons
 * inside a given root view, stores them in the activity's fields, and connects eight of them to
 * the activity's single onViewClicked handler through debouncing click listeners. The constructor
 * must run on the UI thread after the activity's layout is set. unbind releases the same fields
 * and listeners and may be called only once per binding.
 */
package com.tellelin.eduplus.activities.accuradrilldate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;
import com.tellelin.eduplus.freedrawview.FreeDrawView;

public class AccuradrilldateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private AccuradrilldateActivity target;
    /**
     * Clickable views are kept here, separate from the activity's fields, so unbind can still
     * detach their listeners after those fields are nulled.
     */
    private View mBtnPhotoView;
    private View mTvPenCommitView;
    private View mBtnAddView;
    private View mBtnRemoveView;
    private View mBtnSaveView;
    private View mBtnEditView;
    private View mBtnSettingView;
    private View mBtnClearView;

    @UiThread
    public AccuradrilldateActivity_ViewBinding(AccuradrilldateActivity activity) {
        // Searches from the window's decor view, so every id must exist in the activity's current
        // content view. If the layout has not been set yet, the required lookups below throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AccuradrilldateActivity_ViewBinding(final AccuradrilldateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent. The typed lookups also throw if the view is not of the requested class, so a
        // layout change that drops or retypes a view fails here rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.m_simple_ToolBar, "field 'toolbar'", SimpleToolBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", BridgeWebView.class);
        // The view is found as a plain View first so the same object can be cast into the
        // activity's field and also kept for listener removal. The quoted text names both the
        // field and the handler for the error message.
        view = Utils.findRequiredView(source, R.id.m_btn_photo, "field 'mBtnPhoto' and method 'onViewClicked'");
        target.mBtnPhoto = Utils.castView(view, R.id.m_btn_photo, "field 'mBtnPhoto'", AppCompatImageButton.class);
        mBtnPhotoView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap does not run the handler twice. All eight listeners call the same
        // onViewClicked with the clicked view, so that method has to tell the buttons apart from
        // the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_tv_pen_commit, "field 'mTvPenCommit' and method 'onViewClicked'");
        target.mTvPenCommit = Utils.castView(view, R.id.m_tv_pen_commit, "field 'mTvPenCommit'", TextView.class);
        mTvPenCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a handler are only assigned and need no listener cleanup in unbind.
        target.mRecyclerPenImg = Utils.findRequiredViewAsType(source, R.id.m_recycler_pen_img, "field 'mRecyclerPenImg'", RecyclerView.class);
        target.mFreeDrawView = Utils.findRequiredViewAsType(source, R.id.m_free_draw_view, "field 'mFreeDrawView'", FreeDrawView.class);
        target.penAnswerView = Utils.findRequiredViewAsType(source, R.id.pen_answer_view, "field 'penAnswerView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.m_btn_add, "field 'mBtnAdd'", AppCompatImageButton.class);
        mBtnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_remove, "field 'mBtnRemove' and method 'onViewClicked'");
        target.mBtnRemove = Utils.castView(view, R.id.m_btn_remove, "field 'mBtnRemove'", AppCompatImageButton.class);
        mBtnRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.m_btn_save, "field 'mBtnSave'", AppCompatImageButton.class);
        mBtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutImgadapter = Utils.findRequiredViewAsType(source, R.id.m_layout_imgadapter, "field 'mLayoutImgadapter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
        target.mBtnEdit = Utils.castView(view, R.id.m_btn_edit, "field 'mBtnEdit'", AppCompatImageButton.class);
        mBtnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_setting, "field 'mBtnSetting' and method 'onViewClicked'");
        target.mBtnSetting = Utils.castView(view, R.id.m_btn_setting, "field 'mBtnSetting'", AppCompatImageButton.class);
        mBtnSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
        target.mBtnClear = Utils.castView(view, R.id.m_btn_clear, "field 'mBtnClear'", AppCompatImageButton.class);
        mBtnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * The target is cleared first, so a repeat call throws "Bindings already cleared." instead of
     * calling setOnClickListener on the already-nulled views below.
     */
    @Override
    @CallSuper
    public void unbind() {
        AccuradrilldateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields lets the views be released while the activity object lives
        // on. Any activity code that reads these fields after unbind gets null.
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

        // Each listener is removed before its view reference is dropped, which breaks the path
        // from the view back to the activity that the anonymous listener holds.
        mBtnPhotoView.setOnClickListener(null);
        mBtnPhotoView = null;
        mTvPenCommitView.setOnClickListener(null);
        mTvPenCommitView = null;
        mBtnAddView.setOnClickListener(null);
        mBtnAddView = null;
        mBtnRemoveView.setOnClickListener(null);
        mBtnRemoveView = null;
        mBtnSaveView.setOnClickListener(null);
        mBtnSaveView = null;
        mBtnEditView.setOnClickListener(null);
        mBtnEditView = null;
        mBtnSettingView.setOnClickListener(null);
        mBtnSettingView = null;
        mBtnClearView.setOnClickListener(null);
        mBtnClearView = null;
    }
}
