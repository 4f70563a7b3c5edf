/*
 * Immutable data class that bundles a tips status code, its MD5 string and three Long time values.
 */
package obnodex.event

data class ObnoDexEventMaintainServiceStatus(
    val tipsStatus: Int,
    val tipsMd5: String,
    val serverTime: Long,
    val offlineTime: Long,
    val onlineTime: Long
)
