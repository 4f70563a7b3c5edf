/*
 * Holds the name of the full download task.
 */
package task;

/**
 * 全量下载任务
 */
public final class FullDownloadTask {

    public static final String NAME = "FullDownload";
}
