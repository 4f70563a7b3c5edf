package app.sysavo.download

import app.download.DownloadTypes
import app.download.StartDownloadManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Game packages that the platform pushes for download: each item starts downloading when it is
 * queued and stays queued (for the push shown about it) until the push is cleared.
 */
class SysaVoDownloadManager(private val downloadManager: StartDownloadManager) {

    val items = CopyOnWriteArrayList<SysaVoDownloadItem>()

    fun enqueue(item: SysaVoDownloadItem) {
        items.add(item)
        downloadManager.startDownload(
            item.gameDownloadUrl, "${item.gamePkgName}.apk", item.gameSize, item.gameMd5, null,
            type = DownloadTypes.DownloadType.GAME, callback = null
        )
    }

    fun clear() {
        items.clear()
    }
}
