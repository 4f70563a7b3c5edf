// Stand-in for the downloader SDK's task: one file fetched over HTTP into a directory, resumable by range.
package com.tencent.halley.downloader;

import java.io.File;
import java.util.UUID;

public class DownloaderTask {
    /** The connection or the transfer failed. */
    public static final int ERROR_NETWORK = -15;
    /** The server answered with an error status. */
    public static final int ERROR_HTTP = -16;
    /** The file could not be written. */
    public static final int ERROR_FILE = -12;

    final String id;
    final String url;
    final String saveDir;
    final String saveName;
    volatile DownloaderTaskListener listener;
    volatile DownloadStatus status = DownloadStatus.PENDING;
    volatile long knownSize;
    volatile long totalLength;
    volatile long receivedLength;
    volatile int errorCode;
    volatile String errorMessage;
    volatile boolean stopRequested;
    private int type;
    private DownloaderTaskPriority priority = DownloaderTaskPriority.NORMAL;
    Runner runner;

    /** What runs the task's transfer: the downloader that made it. */
    interface Runner {
        void pause(DownloaderTask task);

        void resume(DownloaderTask task);
    }

    DownloaderTask(String id, String url, String saveDir, String saveName, DownloaderTaskListener listener) {
        this.id = id == null ? UUID.randomUUID().toString() : id;
        this.url = url;
        this.saveDir = saveDir;
        this.saveName = saveName;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getInitSaveName() {
        return saveName;
    }

    public String getRealSaveName() {
        return saveName;
    }

    public String getName() {
        return saveName;
    }

    public String getSavePath() {
        return new File(saveDir, saveName).getPath();
    }

    File tempFile() {
        return new File(saveDir, saveName + ".tmp");
    }

    public long getKnownSize() {
        return knownSize;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getFileSize() {
        return totalLength;
    }

    public long getReceivedLength() {
        return receivedLength;
    }

    public int getPercentage() {
        return totalLength > 0 ? (int) (receivedLength * 100 / totalLength) : 0;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DownloaderTaskPriority getPriority() {
        return priority;
    }

    public void setPriority(DownloaderTaskPriority priority) {
        this.priority = priority;
    }

    public void setListener(DownloaderTaskListener listener) {
        this.listener = listener;
    }

    public boolean isCompleted() {
        return status == DownloadStatus.COMPLETE;
    }

    public boolean isPaused() {
        return status == DownloadStatus.PAUSED;
    }

    public boolean isFailed() {
        return status == DownloadStatus.FAILED;
    }

    /** Failed or deleted: the task does not go on by itself. */
    public boolean isStopped() {
        return status == DownloadStatus.FAILED || status == DownloadStatus.DELETED;
    }

    public void pause() {
        if (runner != null) {
            runner.pause(this);
        }
    }

    public void resume() {
        if (runner != null) {
            runner.resume(this);
        }
    }

    @Override
    public String toString() {
        return "DownloaderTask(" + url + ", " + status + ", " + getPercentage() + "%)";
    }
}
