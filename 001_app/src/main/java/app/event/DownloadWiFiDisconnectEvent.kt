/*
 * Immutable event holding a WiFi-disconnect flag and a resumeAllTask flag, optionally for one URL.
 */
package app.event

data class DownloadWiFiDisconnectEvent(
    val appUrl: String? = "",
    val wiFiDisconnect: Boolean,
    val resumeAllTask: Boolean
) {
    override fun toString(): String {
        return "EventDownloadWiFiDisconnect(appUrl=$appUrl, wiFiDisconnect=$wiFiDisconnect, resumeAllTask=$resumeAllTask)"
    }
}
