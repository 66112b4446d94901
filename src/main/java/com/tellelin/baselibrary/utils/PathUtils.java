/*
 * Static helpers that return storage locations as absolute path strings.
 */
package com.tellelin.baselibrary.utils;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/**
 * 文件存储路径
 */
public class PathUtils {

    /**
     * 应用的外部文件目录，如 /storage/emulated/0/Android/data/包名/files
     */
    public static String getAppExtFilePath() {
        // Passing null asks for the root of the app's external files directory rather than a typed
        // subfolder.
        return Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * 外部存储根目录，如 /storage/emulated/0
     */
    public static String getExtStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
