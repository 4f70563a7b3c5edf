package dynamic.so

/**
 * Only urlValue is var; every other field is read-only and has a default.
 */
data class NorreVexInfo(
    var urlValue: String = "",
    val md5Value: String = "",
    val sizeValue: Long = 0L,
    val sourceVersion: String = "",
    val destVersion: String = "",
    val cleanVersions: List<String>? = null,
    val downloadType: Int = 0,
    val bizTypeText: String = "",
    val sdkMatched: Boolean = true,
    val remarkText: String = "",
    val matchVersions: List<String>? = null
) {
    /** The version of the library itself. */
    val version: String get() = sourceVersion

    /** The plug-in version that the library belongs to. */
    val pluginVersion: String get() = destVersion

    val downloadCode: Int get() = downloadType
}
