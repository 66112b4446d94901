/*
 * Application subclass that adds nothing beyond the platform's default startup.
 */
package com.tellelin.baselibrary.base;

import android.app.Application;

public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
