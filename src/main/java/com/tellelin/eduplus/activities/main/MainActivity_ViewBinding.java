/*
 * Connects MainActivity's ButterKnife fields: each annotated view is found by id and assigned to
 * its field on the activity, and the main button gets a debounced click handler that calls
 * onViewClicked. unbind reverses this once, clearing the fields and removing that click listener.
 */
package com.tellelin.eduplus.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelin.eduplus.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View mMainButtonView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.tab = Utils.findRequiredViewAsType(
                source, R.id.tab, "field 'tab'", PageNavigationView.class);
        target.navViewl = Utils.findRequiredViewAsType(
                source, R.id.nav_viewl, "field 'navViewl'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(
                source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(
                source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The main button is both a field and a click target, so its view is kept in
        // mMainButtonView for unbind to detach the listener.
        View view = Utils.findRequiredView(source, R.id.m_main_button, "field 'mMainButton' and " +
                "method 'onViewClicked'");
        target.mMainButton = Utils.castView(view, R.id.m_main_button, "field 'mMainButton'",
                                            AppCompatImageButton.class);
        mMainButtonView = view;
        // Debouncing drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Single use: target is set to null before the fields are cleared, so a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.navViewl = null;
        target.drawerLayout = null;
        target.viewPager = null;
        target.mMainButton = null;

        mMainButtonView.setOnClickListener(null);
        mMainButtonView = null;
    }
}
