/*
 * Outcome of one download request: status starts at 2, and Downloader sets 0 on success or 1 on
 * failure.
 */
package download;

import java.util.HashMap;

public class DownloadState {
    public int status = 2;
    public DownloadRequest info;

    public DownloadState(DownloadRequest downloadRequest) {
        new HashMap<>();
        this.info = downloadRequest;
        System.currentTimeMillis();
    }
}
