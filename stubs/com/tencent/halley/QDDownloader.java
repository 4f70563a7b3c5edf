// Stand-in for the downloader SDK's entry: makes, starts, lists and deletes download tasks and their history.
package com.tencent.halley;

import com.tencent.halley.downloader.DownloadEngine;
import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.halley.downloader.HistoryTask;

import java.io.File;
import java.util.List;

public final class QDDownloader {
    private static final QDDownloader INSTANCE = new QDDownloader();
    private final DownloadEngine engine = new DownloadEngine();

    private QDDownloader() {
    }

    public static QDDownloader getInstance() {
        return INSTANCE;
    }

    public void initialize(DownloaderParams params) {
        engine.load(new File(params.context.getFilesDir(), "halley/history.json"));
    }

    public DownloaderTask createNewTask(String url, String saveDir, String saveName, DownloaderTaskListener listener) {
        return engine.create(url, saveDir, saveName, listener);
    }

    public void startTask(DownloaderTask task) {
        engine.start(task);
    }

    public List<DownloaderTask> getTasks() {
        return engine.tasks();
    }

    public List<DownloaderTask> getActiveTasks() {
        return engine.activeTasks();
    }

    public List<HistoryTask> getHistoryTasks() {
        return engine.history();
    }

    public void deleteTask(DownloaderTask task, boolean deleteFile) {
        engine.delete(task, deleteFile);
    }

    public void removeHistoryTask(HistoryTask task, boolean deleteFile) {
        engine.delete(task, deleteFile);
    }
}
