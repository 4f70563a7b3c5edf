package app.download.tags;

/**
 * File downloader related tags
 */
public final class FileDownloaderTags {
    // Tag for file downloader operations
    public static final String tag = "GaldeRelFileDownloader";
}
