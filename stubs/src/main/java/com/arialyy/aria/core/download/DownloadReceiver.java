/*
 * Part of the small working replacement for the Aria download library: load(url).setFilePath(path)
 * .start() downloads on a worker thread and reports to the target's public onTaskRunning,
 * onTaskComplete and onTaskFail(DownloadTask) methods on the main thread.
 */
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadReceiver {

    private final Object target;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String filePath;

    public DownloadReceiver(Object target) {
        this.target = target;
    }

    public DownloadReceiver load(String url) {
        this.url = url;
        return this;
    }

    public DownloadReceiver setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void start() {
        new Thread(this::download, "aria-download").start();
    }

    private void download() {
        File file = new File(filePath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int reported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != reported) {
                        reported = percent;
                        report("onTaskRunning", percent);
                    }
                }
            }
            report("onTaskComplete", 100);
        } catch (IOException | RuntimeException e) {
            Log.e("Aria", "download failed: " + url, e);
            file.delete();
            report("onTaskFail", 0);
        }
    }

    private void report(final String method, int percent) {
        final DownloadTask task = new DownloadTask(percent);
        mainHandler.post(() -> {
            try {
                // In this stub, the callback is found by reflection as a public method with this
                // exact name that takes one DownloadTask. The Aria library instead calls methods
                // marked with its own download annotations.
                target.getClass().getMethod(method, DownloadTask.class).invoke(target, task);
            } catch (ReflectiveOperationException e) {
                Log.e("Aria", "cannot call " + method, e);
            }
        });
    }
}
