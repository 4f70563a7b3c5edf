// Stand-in for the downloader SDK's task priorities: a higher one is taken first from the queue.
package com.tencent.halley.downloader;

public enum DownloaderTaskPriority {
    LOW, NORMAL, HIGH
}
