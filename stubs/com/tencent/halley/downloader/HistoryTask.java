// Stand-in for the downloader SDK's history entry: what a task was, kept across restarts.
package com.tencent.halley.downloader;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryTask {
    String id;
    String url;
    int type;
    String saveDir;
    String saveName;
    DownloadStatus status;
    long knownSize;
    long totalLength;
    long receivedLength;
    int errorCode;

    HistoryTask(DownloaderTask task) {
        update(task);
    }

    HistoryTask(JSONObject json) throws JSONException {
        id = json.getString("id");
        url = json.getString("url");
        type = json.getInt("type");
        saveDir = json.getString("saveDir");
        saveName = json.getString("saveName");
        status = DownloadStatus.valueOf(json.getString("status"));
        knownSize = json.getLong("knownSize");
        totalLength = json.getLong("totalLength");
        receivedLength = json.getLong("receivedLength");
        errorCode = json.getInt("errorCode");
    }

    void update(DownloaderTask task) {
        id = task.getId();
        url = task.getUrl();
        type = task.getType();
        saveDir = task.getSaveDir();
        saveName = task.getRealSaveName();
        status = task.getStatus();
        knownSize = task.getKnownSize();
        totalLength = task.getTotalLength();
        receivedLength = task.getReceivedLength();
        errorCode = task.getErrorCode();
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("url", url).put("type", type)
                .put("saveDir", saveDir).put("saveName", saveName).put("status", status.name())
                .put("knownSize", knownSize).put("totalLength", totalLength)
                .put("receivedLength", receivedLength).put("errorCode", errorCode);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getFileName() {
        return saveName;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public long getKnownSize() {
        return knownSize;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getPercentage() {
        return totalLength > 0 ? receivedLength * 100 / totalLength : 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
