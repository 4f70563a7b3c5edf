package app.download

/**
 * 下载任务类型，任务上记录的是它的序号
 */
object DownloadTypes {
    enum class DownloadType {
        NONE,
        GAME,
        PROXY
    }
}
