/*
 * Contract each MVP view supplies: a Context plus a login-expiry callback.
 */
package com.tellelin.eduplus.mvp;

import android.content.Context;

public interface BaseView {

    Context getContext();

    void onLoginExpired();


}
