/*
 * Mutable holder for a single game zone id, which is an empty string unless set.
 */
package app.event

data class ScheduleInfo(
    var gameZoneId: String = ""
)
