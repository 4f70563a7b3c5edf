package dynamic.so

/**
 * Only url is var; every other field is read-only and has a default.
 */
data class NorreVexInfo(
    var url: String = "",
    val md5: String = "",
    val size: Long = 0L,
    val versionName: String = "",
    val pluginVersionName: String = "",
    val delVersionList: List<String>? = null,
    val downloadType: Int = 0,
    val bizType: String = "",
    val hitFilter: Boolean = true,
    val updateInfo: String = "",
    val matchVersionList: List<String>? = null
)
