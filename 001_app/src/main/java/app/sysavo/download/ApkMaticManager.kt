package app.sysavo.download

import app.download.StartDownloadManager

/**
 * Game packages that a page asks to download: each is downloaded and shown like a pushed one.
 */
class ApkMaticManager(downloadManager: StartDownloadManager) : SysaVoDownloadManager(downloadManager) {

    fun startDownload(item: SysaVoDownloadItem) = enqueue(item)
}
