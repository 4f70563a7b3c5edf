package app.download

/**
 * 下载管理页里一个安装包的下载状态
 */
enum class DownloadStatus {
    NOT_DOWNLOAD,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED
}
