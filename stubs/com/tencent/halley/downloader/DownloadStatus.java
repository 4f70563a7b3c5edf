// Stand-in for the downloader SDK's task states.
package com.tencent.halley.downloader;

public enum DownloadStatus {
    PENDING, STARTED, DOWNLOADING, PAUSED, COMPLETE, FAILED, DELETED
}
