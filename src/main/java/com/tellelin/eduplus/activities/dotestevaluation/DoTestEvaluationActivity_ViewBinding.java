/*
 * Binds the views of the test-evaluation activity's layout to its fields and hooks eight clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each view by id
 * in a source view and stores it on the activity, keeping the clickable ones in private fields as
 * well. unbind reverses this by clearing the activity's fields and detaching those listeners.
 * Binding must happen before the fields are used, and unbind may run only once per binding.
 */
package com.tellelin.eduplus.activities.dotestevaluation;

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

public class DoTestEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private DoTestEvaluationActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners. Each is assigned
     * when the matching button is bound in the constructor.
     */
    private View photoView;
    private View penCommitView;
    private View addView;
    private View removeView;
    private View saveView;
    private View editView;
    private View settingView;
    private View clearView;

    @UiThread
    public DoTestEvaluationActivity_ViewBinding(DoTestEvaluationActivity target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's content. Call this only after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoTestEvaluationActivity_ViewBinding(final DoTestEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing or the view has a different type. The
        // quoted text names the field, and the handler when there is one, for that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", BridgeWebView.class);
        // Clickable views are found first and then cast into their field in a second step. Keeping
        // the plain View lets the same object also get a listener and be stored privately.
        view = Utils.findRequiredView(source, R.id.m_btn_photo, "field 'mBtnPhoto' and method 'onViewClicked'");
        target.mBtnPhoto = Utils.castView(view, R.id.m_btn_photo, "field 'mBtnPhoto'", AppCompatImageButton.class);
        photoView = view;
        // All eight listeners forward to the one onViewClicked method, so the activity must tell
        // the buttons apart by the clicked view's id. The debouncing listener filters rapid
        // repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_tv_pen_commit, "field 'mTvPenCommit' and method 'onViewClicked'");
        target.mTvPenCommit = Utils.castView(view, R.id.m_tv_pen_commit, "field 'mTvPenCommit'", TextView.class);
        penCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are looked up and typed in a single call.
        target.mRecyclerPenImg = Utils.findRequiredViewAsType(source, R.id.m_recycler_pen_img, "field 'mRecyclerPenImg'", RecyclerView.class);
        target.mFreeDrawView = Utils.findRequiredViewAsType(source, R.id.m_free_draw_view, "field 'mFreeDrawView'", FreeDrawView.class);
        target.penAnswerView = Utils.findRequiredViewAsType(source, R.id.pen_answer_view, "field 'penAnswerView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.m_btn_add, "field 'mBtnAdd'", AppCompatImageButton.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_remove, "field 'mBtnRemove' and method 'onViewClicked'");
        target.mBtnRemove = Utils.castView(view, R.id.m_btn_remove, "field 'mBtnRemove'", AppCompatImageButton.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.m_btn_save, "field 'mBtnSave'", AppCompatImageButton.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLayoutImgadapter = Utils.findRequiredViewAsType(source, R.id.m_layout_imgadapter, "field 'mLayoutImgadapter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
        target.mBtnEdit = Utils.castView(view, R.id.m_btn_edit, "field 'mBtnEdit'", AppCompatImageButton.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_setting, "field 'mBtnSetting' and method 'onViewClicked'");
        target.mBtnSetting = Utils.castView(view, R.id.m_btn_setting, "field 'mBtnSetting'", AppCompatImageButton.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
        target.mBtnClear = Utils.castView(view, R.id.m_btn_clear, "field 'mBtnClear'", AppCompatImageButton.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind call fail
        // fast with the exception below, rather than touching views that were already cleared.
        DoTestEvaluationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views, so they are not held
        // beyond this binding.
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

        // Each listener is set to null before its stored view is released. After that the views no
        // longer hold the anonymous listeners, which reference the activity.
        photoView.setOnClickListener(null);
        photoView = null;
        penCommitView.setOnClickListener(null);
        penCommitView = null;
        addView.setOnClickListener(null);
        addView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        editView.setOnClickListener(null);
        editView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
