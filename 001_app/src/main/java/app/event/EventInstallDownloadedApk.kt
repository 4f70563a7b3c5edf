package app.event

/**
 * apk下载完成，准备安装
 */
data class EventInstallDownloadedApk(
    val appId: String = "",
    val apkPath: String = "",
    val apkUrl: String = "",
    val apkSize: Long,
    val apkMd5: String = ""
)
