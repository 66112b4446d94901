/*
 * Installs a toolbar as the activity's support action bar in a fixed order. The title is set
 * first, then the toolbar becomes the action bar with the up arrow on, and last the caller's menu
 * and navigation listeners are attached.
 */
package com.tellelin.eduplus.helper;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * 统一设置Toolbar：标题、返回按钮、菜单点击和返回点击
 */
public class ToolBarHelper {

    public static void initToolBar(AppCompatActivity activity, Toolbar toolbar, String title,
                                   Toolbar.OnMenuItemClickListener onMenuItemClickListener,
                                   View.OnClickListener navigationOnClickListener) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is only switched on when an action
        // bar exists.
        if (actionBar != null) {
            // The up arrow is drawn as the toolbar's navigation icon, and the navigation listener
            // set below handles taps on it.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 在setSupportActionBar之后设置，否则会被替换
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        toolbar.setNavigationOnClickListener(navigationOnClickListener);
    }
}
