package app.sysavo.download

import app.download.DownloadTypes
import app.download.StartDownloadManager
import com.tencent.halley.downloader.DownloaderTask
import com.tencent.start.R
import notification.NotificationFactory
import notification.NotificationType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Game packages that the platform pushes for download: each item starts downloading when it is
 * queued, with a progress notification that shows the push's title and message and opens the
 * push's route when clicked; the item stays queued until the push is cleared (tapped or swiped
 * away), and a cleared item's download no longer updates its notification.
 */
open class SysaVoDownloadManager(private val downloadManager: StartDownloadManager) {

    val items = CopyOnWriteArrayList<SysaVoDownloadItem>()

    fun enqueue(item: SysaVoDownloadItem) {
        items.add(item)
        val bar = NotificationFactory.createBar(downloadManager.appContext, NotificationType.PROGRESS)
        bar?.createNotification(R.mipmap.ic_launcher, item.pushTitle, item.pushMessage, item.jumpRoute)
        val callback = bar?.let {
            object : StartDownloadManager.TaskCallback {
                override fun onTaskChanged(task: DownloaderTask?) {
                    task ?: return
                    it.updateNotification(item.pushTitle, item.pushMessage, task.percentage)
                }
            }
        }
        downloadManager.startDownload(
            item.gameDownloadUrl, "${item.gamePkgName}.apk", item.gameSize, item.gameMd5, null,
            type = DownloadTypes.DownloadType.GAME, callback = callback
        )
    }

    fun clear() {
        items.forEach { downloadManager.removeCallback(it.gameDownloadUrl) }
        items.clear()
    }
}
