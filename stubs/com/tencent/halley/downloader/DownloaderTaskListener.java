// Stand-in for the downloader SDK's task listener: each change of a task, on the main thread.
package com.tencent.halley.downloader;

public interface DownloaderTaskListener {
    void onTaskAdded(DownloaderTask task);

    void onTaskRemoved(DownloaderTask task);

    void onTaskStarted(DownloaderTask task);

    void onTaskPending(DownloaderTask task);

    void onTaskWaiting(DownloaderTask task);

    void onTaskResumed(DownloaderTask task);

    void onTaskDetected(DownloaderTask task);

    void onTaskCompleted(DownloaderTask task);

    void onTaskProgress(DownloaderTask task);

    void onTaskPaused(DownloaderTask task);

    void onTaskStopped(DownloaderTask task);

    void onTaskCancelled(DownloaderTask task);

    void onTaskFailed(DownloaderTask task);
}
