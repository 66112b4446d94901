// Stand-in for TopMessage's com.wizchen.topmessage.util.TopActivityManager: the activity
// lifecycle callbacks that track the activity in front, where messages are shown.
package com.wizchen.topmessage.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class TopActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final TopActivityManager INSTANCE = new TopActivityManager();

    private WeakReference<Activity> mCurrentActivity;

    public static TopActivityManager getInstance() {
        return INSTANCE;
    }

    /** The activity in front, or null when there is none. */
    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentActivity() == activity) {
            mCurrentActivity = null;
        }
    }
}
