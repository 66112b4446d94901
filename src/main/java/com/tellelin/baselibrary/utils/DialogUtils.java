/*
 * Builds and immediately shows an indeterminate progress dialog, with a default loading text when
 * the given text is null or empty.
 */
package com.tellelin.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static MaterialDialog getProgressDialog(Context context, String texts, boolean cancelable) {
        String text = TextUtils.isEmpty(texts) ? "加载中..." : texts;
        return new MaterialDialog.Builder(context)
                .content(text)
                .cancelable(cancelable)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .show();
    }

}
