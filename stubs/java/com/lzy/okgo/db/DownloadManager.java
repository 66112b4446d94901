// Stand-in for OkGo's com.lzy.okgo.db.DownloadManager: the downloads' Progress by tag, kept in memory for the life of
// the process instead of a database.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> progresses = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Returns null for a tag never saved. */
    public Progress get(String tag) {
        return progresses.get(tag);
    }

    public void replace(Progress progress) {
        progresses.put(progress.tag, progress);
    }
}
