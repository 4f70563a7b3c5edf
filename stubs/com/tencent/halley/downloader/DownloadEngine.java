// Stand-in for the downloader SDK's engine: runs tasks over HTTP (ranges to resume), tells their listeners on the main thread, keeps the history in a file.
package com.tencent.halley.downloader;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class DownloadEngine implements DownloaderTask.Runner {
    private final List<DownloaderTask> tasks = new ArrayList<>();
    private final List<HistoryTask> history = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong order = new AtomicLong();
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    private File historyFile;

    public DownloadEngine() {
        executor.allowCoreThreadTimeOut(true);
    }

    /** Reads the history kept in this file (once). */
    public synchronized void load(File file) {
        if (historyFile != null) {
            return;
        }
        historyFile = file;
        try {
            if (file.exists()) {
                JSONArray entries = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < entries.length(); i++) {
                    history.add(new HistoryTask(entries.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            history.clear();
        }
    }

    public DownloaderTask create(String url, String saveDir, String saveName, DownloaderTaskListener listener) {
        DownloaderTask task = new DownloaderTask(null, url, saveDir, saveName, listener);
        task.runner = this;
        return task;
    }

    public void start(DownloaderTask task) {
        synchronized (this) {
            tasks.remove(task);
            tasks.add(task);
            for (int i = history.size() - 1; i >= 0; i--) {
                if (history.get(i).url.equals(task.url)) {
                    history.remove(i);
                }
            }
            task.status = DownloadStatus.PENDING;
            history.add(new HistoryTask(task));
            saveHistory();
        }
        tell(task, Event.ADDED);
        queue(task);
    }

    public synchronized List<DownloaderTask> tasks() {
        return new ArrayList<>(tasks);
    }

    /** The tasks not yet finished: waiting, running or paused. */
    public synchronized List<DownloaderTask> activeTasks() {
        List<DownloaderTask> active = new ArrayList<>();
        for (DownloaderTask task : tasks) {
            if (task.status == DownloadStatus.PENDING || task.status == DownloadStatus.STARTED
                    || task.status == DownloadStatus.DOWNLOADING || task.status == DownloadStatus.PAUSED) {
                active.add(task);
            }
        }
        return active;
    }

    public synchronized List<HistoryTask> history() {
        List<HistoryTask> copy = new ArrayList<>();
        for (HistoryTask entry : history) {
            copy.add(entry);
        }
        return copy;
    }

    public void delete(DownloaderTask task, boolean deleteFile) {
        if (task == null) {
            return;
        }
        task.stopRequested = true;
        synchronized (this) {
            tasks.remove(task);
            task.status = DownloadStatus.DELETED;
            for (int i = history.size() - 1; i >= 0; i--) {
                if (history.get(i).id.equals(task.id)) {
                    history.remove(i);
                }
            }
            saveHistory();
        }
        if (deleteFile) {
            task.tempFile().delete();
            new File(task.getSavePath()).delete();
        }
        tell(task, Event.REMOVED);
    }

    public void delete(HistoryTask entry, boolean deleteFile) {
        if (entry == null) {
            return;
        }
        synchronized (this) {
            history.remove(entry);
            saveHistory();
        }
        if (deleteFile) {
            new File(entry.saveDir, entry.saveName + ".tmp").delete();
            new File(entry.saveDir, entry.saveName).delete();
        }
    }

    @Override
    public void pause(DownloaderTask task) {
        synchronized (this) {
            if (task.status != DownloadStatus.PENDING && task.status != DownloadStatus.STARTED
                    && task.status != DownloadStatus.DOWNLOADING) {
                return;
            }
            task.stopRequested = true;
            if (task.status != DownloadStatus.PENDING) {
                // the transfer stops at its next read and reports the pause
                return;
            }
            task.status = DownloadStatus.PAUSED;
            record(task);
        }
        tell(task, Event.PAUSED);
    }

    @Override
    public void resume(DownloaderTask task) {
        synchronized (this) {
            if (task.status != DownloadStatus.PAUSED && task.status != DownloadStatus.FAILED) {
                return;
            }
            task.status = DownloadStatus.PENDING;
            task.errorCode = 0;
            task.errorMessage = null;
            record(task);
        }
        tell(task, Event.RESUMED);
        queue(task);
    }

    private void queue(DownloaderTask task) {
        task.stopRequested = false;
        tell(task, Event.PENDING);
        executor.execute(new Transfer(task, order.incrementAndGet()));
    }

    private void run(DownloaderTask task) {
        synchronized (this) {
            if (task.status != DownloadStatus.PENDING || task.stopRequested) {
                return;
            }
            task.status = DownloadStatus.STARTED;
            record(task);
        }
        tell(task, Event.STARTED);
        File temp = task.tempFile();
        HttpURLConnection connection = null;
        try {
            new File(task.saveDir).mkdirs();
            long have = temp.exists() ? temp.length() : 0;
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(task, DownloaderTask.ERROR_HTTP, "HTTP " + code);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0;
            }
            long length = connection.getContentLengthLong();
            task.receivedLength = have;
            task.totalLength = length < 0 ? 0 : have + length;
            task.knownSize = task.totalLength;
            synchronized (this) {
                task.status = DownloadStatus.DOWNLOADING;
                record(task);
            }
            tell(task, Event.DETECTED);
            int percent = task.getPercentage();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        fail(task, DownloaderTask.ERROR_FILE, String.valueOf(e.getMessage()));
                        return;
                    }
                    task.receivedLength += n;
                    if (task.getPercentage() != percent) {
                        percent = task.getPercentage();
                        tell(task, Event.PROGRESS);
                    }
                    if (task.stopRequested) {
                        stopped(task);
                        return;
                    }
                }
            }
            if (task.totalLength == 0) {
                task.totalLength = task.receivedLength;
            }
            if (task.receivedLength < task.totalLength) {
                fail(task, DownloaderTask.ERROR_NETWORK, "transfer ended early");
                return;
            }
            File target = new File(task.getSavePath());
            target.delete();
            if (!temp.renameTo(target)) {
                fail(task, DownloaderTask.ERROR_FILE, "cannot move " + temp + " to " + target);
                return;
            }
            synchronized (this) {
                if (task.stopRequested && task.status == DownloadStatus.DELETED) {
                    return;
                }
                task.status = DownloadStatus.COMPLETE;
                record(task);
            }
            tell(task, Event.COMPLETED);
        } catch (IOException e) {
            if (task.stopRequested) {
                stopped(task);
            } else {
                fail(task, DownloaderTask.ERROR_NETWORK, String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void stopped(DownloaderTask task) {
        synchronized (this) {
            if (task.status == DownloadStatus.DELETED) {
                return;
            }
            task.status = DownloadStatus.PAUSED;
            record(task);
        }
        tell(task, Event.PAUSED);
    }

    private void fail(DownloaderTask task, int code, String message) {
        synchronized (this) {
            if (task.status == DownloadStatus.DELETED) {
                return;
            }
            task.errorCode = code;
            task.errorMessage = message;
            task.status = DownloadStatus.FAILED;
            record(task);
        }
        tell(task, Event.FAILED);
    }

    /** Brings the task's history entry up to date and writes the history. */
    private void record(DownloaderTask task) {
        for (HistoryTask entry : history) {
            if (entry.id.equals(task.id)) {
                entry.update(task);
            }
        }
        saveHistory();
    }

    private void saveHistory() {
        if (historyFile == null) {
            return;
        }
        try {
            JSONArray entries = new JSONArray();
            for (HistoryTask entry : history) {
                entries.put(entry.toJson());
            }
            historyFile.getParentFile().mkdirs();
            Files.write(historyFile.toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // the history stays in memory
        }
    }

    private enum Event { ADDED, REMOVED, PENDING, RESUMED, STARTED, DETECTED, PROGRESS, PAUSED, COMPLETED, FAILED }

    private void tell(DownloaderTask task, Event event) {
        main.post(() -> {
            DownloaderTaskListener listener = task.listener;
            // a deleted task tells only its removal (its transfer may read once more before it stops)
            if (listener == null || (task.status == DownloadStatus.DELETED && event != Event.REMOVED)) {
                return;
            }
            switch (event) {
                case ADDED: listener.onTaskAdded(task); break;
                case REMOVED: listener.onTaskRemoved(task); break;
                case PENDING: listener.onTaskPending(task); break;
                case RESUMED: listener.onTaskResumed(task); break;
                case STARTED: listener.onTaskStarted(task); break;
                case DETECTED: listener.onTaskDetected(task); break;
                case PROGRESS: listener.onTaskProgress(task); break;
                case PAUSED: listener.onTaskPaused(task); break;
                case COMPLETED: listener.onTaskCompleted(task); break;
                case FAILED: listener.onTaskFailed(task); break;
            }
        });
    }

    /** One queued transfer; a higher priority, then an earlier one, runs first. */
    private final class Transfer implements Runnable, Comparable<Transfer> {
        final DownloaderTask task;
        final long sequence;

        Transfer(DownloaderTask task, long sequence) {
            this.task = task;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            DownloadEngine.this.run(task);
        }

        @Override
        public int compareTo(Transfer other) {
            int byPriority = other.task.getPriority().compareTo(task.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
