/*
 * Immutable payload carrying a remaining-seconds count, server, offline and permission-end times,
 * and integer permission, subscription, owner and reason codes.
 */
package obnodex.event

data class ObnoDexEventGameRemainSeconds(
    val format: String,
    val remainSeconds: Int,
    val serverTime: Long,
    val offlineTime: Long,
    val permissionType: Int,
    val permissionValue: Int,
    val permissionEndTime: Long,
    val inSubscribeMode: Int,
    val isGameOwner: Int,
    val reason: Int,
)
