package com.torteren.secondmoveliveproject.utils.download;

import android.app.Activity;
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

/**
 * Fetches a url into the external cache dir under the given file name, on a worker thread. One shared
 * instance: the listener set last gets the progress and the end, on the main thread. A failed download
 * is only logged (the listener has no error call).
 */
public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public FileDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void download(Activity activity, String url, String fileName) {
        File file = new File(activity.getExternalCacheDir(), fileName);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                long total = conn.getContentLengthLong();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] chunk = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        out.write(chunk, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        main.post(() -> listener.progress(percent));
                    }
                }
                main.post(() -> listener.onComplete());
            } catch (IOException e) {
                Log.e("FileDownloader", url, e);
            }
        }, "FileDownloader").start();
    }
}
