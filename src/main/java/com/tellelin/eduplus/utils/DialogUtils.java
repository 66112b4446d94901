/*
 * Builds and immediately shows a MaterialDialog from an optional title, content, button texts and
 * button callbacks, all through one shared singleton instance.
 */
package com.tellelin.eduplus.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 *  MaterialDialog 的工具类
 * 预留了 dialog 的标题、内容、确定按钮文字、取消按钮文字、确定按钮回调和取消按钮回调，
 *
 */
public class DialogUtils {

    private static final DialogUtils ourInstance = new DialogUtils();

    public static DialogUtils getInstance() {
        return ourInstance;
    }

    private DialogUtils() {

    }

    /**
     * Each null argument leaves that part unset on the builder, so a null negative skips
     * negativeText while a non-null negativeCallback is still attached.
     */
    public MaterialDialog getDialog(Context context, String title, String content,
                                    String negative,
                                    MaterialDialog.SingleButtonCallback negativeCallback,
                                    String positive,
                                    MaterialDialog.SingleButtonCallback positiveCallback) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (title != null) {
            builder.title(title);
        }
        if (content != null) {
            builder.content(content);
        }
        if (negative != null) {
            builder.negativeText(negative);
        }
        if (positive != null) {
            builder.positiveText(positive);
        }
        if (positiveCallback != null) {
            builder.onPositive(positiveCallback);
        }
        if (negativeCallback != null) {
            builder.onNegative(negativeCallback);
        }
        // show() both builds and displays the dialog, so the caller gets one already on screen and
        // can dismiss it through the returned reference.
        return builder.show();
    }



}
