package com.torteren.secondmoveliveproject.utils.download;

/** A download's progress (0-100) and its end, called on the main thread. */
public interface DownloadListener {
    void progress(int progress);

    void onComplete();
}
