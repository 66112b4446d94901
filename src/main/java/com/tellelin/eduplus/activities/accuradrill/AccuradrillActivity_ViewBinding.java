/*
 * Fills the activity's three view fields by id from a source view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the source, so it must run after
 * setContentView.
 */
package com.tellelin.eduplus.activities.accuradrill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class AccuradrillActivity_ViewBinding implements Unbinder {
    private AccuradrillActivity target;

    @UiThread
    public AccuradrillActivity_ViewBinding(AccuradrillActivity target) {
        // The decor view holds the whole content layout, so every id can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccuradrillActivity_ViewBinding(AccuradrillActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has the wrong type, and the
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
        target.mRyAccura = Utils.findRequiredViewAsType(source, R.id.m_ry_accura, "field 'mRyAccura'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.m_swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccuradrillActivity target = this.target;
        // Unbinding works only once: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRyAccura = null;
        target.mSwipeLayout = null;
    }
}
