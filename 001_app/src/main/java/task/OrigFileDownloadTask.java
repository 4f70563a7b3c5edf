/*
 * Holds the name of the original-file download task.
 */
package task;

/**
 * 原始文件下载任务
 */
public final class OrigFileDownloadTask {

    public static final String NAME = "CompOrigFileDownload";
}
