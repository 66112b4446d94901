// Stand-in for OkGo's com.lzy.okgo.model.Progress: the state of one download, kept in memory by DownloadManager and
// updated in place by its DownloadTask.
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    /** The request that downloads the file, so that a restored task can start it again. */
    public Request<?, ? extends Request> request;
    public String filePath;
    public float fraction;
    public long totalSize;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public int status = NONE;
    public Throwable exception;
}
