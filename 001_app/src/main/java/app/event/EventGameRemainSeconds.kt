/*
 * Immutable value holding remaining seconds, a format string, server and offline times, permission
 * fields, Int flags and up to two optional buttons.
 */
package app.event

data class EventGameRemainSeconds(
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
    val bizIntervene: Boolean,
    val firstBtn: EventGameRemainSecondsBtn?,
    val secondBtn: EventGameRemainSecondsBtn?,
)
