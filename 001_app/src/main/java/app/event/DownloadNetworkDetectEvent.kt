/*
 * Immutable event pairing an APK's size with its download URL.
 */
package app.event

data class DownloadNetworkDetectEvent(
    val apkSize: Long,
    val apkUrl: String
) {
    /**
     * The text starts with EventDownloadNetworkDetect rather than the class name, and every event
     * class here likewise moves Event to the front.
     */
    override fun toString(): String {
        return "EventDownloadNetworkDetect(apkSize=$apkSize, apkUrl=$apkUrl)"
    }
}
