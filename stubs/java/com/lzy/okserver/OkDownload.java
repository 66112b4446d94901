// Stand-in for OkServer's com.lzy.okserver.OkDownload: one DownloadTask per tag for the life of the process;
// asking again for a tag that has a task hands back that task.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OkDownload {
    private static final Map<String, DownloadTask> TASKS = new HashMap<>();

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = TASKS.get(tag);
        if (task != null) return task;
        Progress progress = new Progress();
        progress.tag = tag;
        progress.request = request;
        return restore(progress);
    }

    public static DownloadTask restore(Progress progress) {
        DownloadTask task = TASKS.get(progress.tag);
        if (task == null) {
            task = new DownloadTask(progress);
            TASKS.put(progress.tag, task);
        }
        return task;
    }
}
