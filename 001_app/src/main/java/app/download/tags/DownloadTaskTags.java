package app.download.tags;

/**
 * Download task related tags
 */
public final class DownloadTaskTags {
    // Tag for download task operations
    public static final String taskName = "GaldeRelDownloadingTask";
}
