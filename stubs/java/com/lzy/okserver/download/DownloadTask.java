// Stand-in for OkServer's com.lzy.okserver.download.DownloadTask: downloads its Progress's request on a background
// thread into the app's external files "Download" folder (the cache folder when there is none), under the last
// segment of the address, updating the Progress in place. Listeners hear, on the main thread: onStart; onProgress
// while loading (about every 300 ms); at the end onProgress with status FINISH, then onFinish; on failure onProgress
// with status ERROR, then onError. start() on a finished task whose file still exists reports FINISH again at once.
package com.lzy.okserver.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final long REFRESH_MS = 300;

    private final Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && new File(progress.filePath).exists()) {
            post(Progress.FINISH);
            return;
        }
        progress.status = Progress.WAITING;
        post(Progress.WAITING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "OkDownload " + progress.tag).start();
    }

    /** Deletes what was downloaded and downloads again from the start. */
    public void restart() {
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.currentSize = 0;
        progress.totalSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        progress.exception = null;
        progress.status = Progress.NONE;
        start();
    }

    private void download() {
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        try (Response response = OkGo.getInstance().getOkHttpClient()
                .newCall(progress.request.generateRequest()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            List<String> segments = response.request().url().pathSegments();
            String name = segments.get(segments.size() - 1);
            File file = new File(folder(), name.isEmpty() ? "download" : name);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = body.contentLength();
            long lastTime = System.currentTimeMillis();
            long lastSize = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= REFRESH_MS) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                        lastTime = now;
                        lastSize = progress.currentSize;
                        post(Progress.LOADING);
                    }
                }
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(Progress.FINISH);
        } catch (Throwable t) {
            progress.exception = t;
            progress.status = Progress.ERROR;
            post(Progress.ERROR);
        }
    }

    private static File folder() {
        Context context = OkGo.getInstance().getContext();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) folder = context.getCacheDir();
        folder.mkdirs();
        return folder;
    }

    /** Notifies the listeners on the main thread of the event that status names. */
    private void post(final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A loading update that arrives after the download ended is dropped.
                if (status == Progress.LOADING && progress.status != Progress.LOADING) return;
                for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                    if (status == Progress.WAITING) {
                        listener.onStart(progress);
                    } else {
                        listener.onProgress(progress);
                        if (status == Progress.FINISH) listener.onFinish(new File(progress.filePath), progress);
                        if (status == Progress.ERROR) listener.onError(progress);
                    }
                }
            }
        });
    }
}
