/*
 * A download listener that handles every event only by writing a debug log line; it keeps no state
 * and does not affect the download.
 */
package com.tellelin.baselibrary.callback;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载监听: 只把每个下载事件写到日志。
 */
public class LogDownloadListener extends DownloadListener {

    public LogDownloadListener() {
        // The string is passed up to DownloadListener as this listener's tag.
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        LogUtils.d("onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        LogUtils.d("onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        LogUtils.d("onError: " + progress);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // Logs the finished file rather than the progress object.
        LogUtils.d("onFinish: " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtils.d("onRemove: " + progress);
    }
}
