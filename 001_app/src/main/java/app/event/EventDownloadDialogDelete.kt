package app.event

import app.download.ApkDownloadTask

/**
 * Scenario: 删除下载任务
 * Purpose: 删除下载任务的消息传递
 */
data class EventDownloadDialogDelete(val historyTask: ApkDownloadTask)
