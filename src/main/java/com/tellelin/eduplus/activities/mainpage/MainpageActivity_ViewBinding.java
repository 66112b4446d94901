/*
 * Connects MainpageActivity's annotated fields to views found under a root view and routes clicks
 * on the eight feature tiles to onViewClicked. The constructor looks up each required view, casts
 * it and keeps the clickable ones in fields so unbind can later detach their listeners. unbind
 * then nulls the activity's fields and may run only once per binding.
 */
package com.tellelin.eduplus.activities.mainpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.baselibrary.banner.CustomBanner;
import com.tellelin.baselibrary.view.SimpleToolBar;
import com.tellelin.eduplus.R;

public class MainpageActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the binding as already cleared.
     */
    private MainpageActivity target;

    /**
     * Tile views held only so unbind can remove their click listeners.
     */
    private View jpskView;
    private View wdsjView;
    private View wdzyView;
    private View ctggView;
    private View jzxlView;
    private View xqbgView;
    private View kscpView;
    private View ktbjView;

    @UiThread
    public MainpageActivity_ViewBinding(MainpageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainpageActivity_ViewBinding(final MainpageActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is absent or of the wrong type, and the quoted
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolBar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", CustomBanner.class);
        view = Utils.findRequiredView(source, R.id.jpsk, "field 'jpsk' and method 'onViewClicked'");
        target.jpsk = Utils.castView(view, R.id.jpsk, "field 'jpsk'", ImageView.class);
        jpskView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeated clicks fired in quick
        // succession, then forwards to onViewClicked, which dispatches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdsj, "field 'wdsj' and method 'onViewClicked'");
        target.wdsj = Utils.castView(view, R.id.wdsj, "field 'wdsj'", ImageView.class);
        wdsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdzy, "field 'wdzy' and method 'onViewClicked'");
        target.wdzy = Utils.castView(view, R.id.wdzy, "field 'wdzy'", ImageView.class);
        wdzyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctgg, "field 'ctgg' and method 'onViewClicked'");
        target.ctgg = Utils.castView(view, R.id.ctgg, "field 'ctgg'", ImageView.class);
        ctggView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jzxl, "field 'jzxl' and method 'onViewClicked'");
        target.jzxl = Utils.castView(view, R.id.jzxl, "field 'jzxl'", ImageView.class);
        jzxlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xqbg, "field 'xqbg' and method 'onViewClicked'");
        target.xqbg = Utils.castView(view, R.id.xqbg, "field 'xqbg'", ImageView.class);
        xqbgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The kscp view fills the tylk field, while kscpView is named after the id so unbind
        // detaches the same view.
        view = Utils.findRequiredView(source, R.id.kscp, "field 'tylk' and method 'onViewClicked'");
        target.tylk = Utils.castView(view, R.id.kscp, "field 'tylk'", ImageView.class);
        kscpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ktbj, "field 'ktbj' and method 'onViewClicked'");
        target.ktbj = Utils.castView(view, R.id.ktbj, "field 'ktbj'", ImageView.class);
        ktbjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.navViewl = Utils.findRequiredViewAsType(source, R.id.nav_viewl, "field 'navViewl'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainpageActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mBanner = null;
        target.jpsk = null;
        target.wdsj = null;
        target.wdzy = null;
        target.ctgg = null;
        target.jzxl = null;
        target.xqbg = null;
        target.tylk = null;
        target.ktbj = null;
        target.navViewl = null;
        target.drawerLayout = null;

        // Listeners are also removed from the stored views, because each anonymous listener
        // captures the activity and the views could otherwise keep it reachable after unbinding.
        jpskView.setOnClickListener(null);
        jpskView = null;
        wdsjView.setOnClickListener(null);
        wdsjView = null;
        wdzyView.setOnClickListener(null);
        wdzyView = null;
        ctggView.setOnClickListener(null);
        ctggView = null;
        jzxlView.setOnClickListener(null);
        jzxlView = null;
        xqbgView.setOnClickListener(null);
        xqbgView = null;
        kscpView.setOnClickListener(null);
        kscpView = null;
        ktbjView.setOnClickListener(null);
        ktbjView = null;
    }
}
