/*
 * Immutable data holder in which every field has a default, so QueueData() needs no arguments and
 * queuePos starts at -1.
 */
package app.queue2

data class QueueData(
    val status: Int = 0,
    val gameId: String = "",
    val zoneId: String = "",
    val queuePos: Int = -1,
    val accType: Int = 0,

    val gameName: String = "",
    val scheduleResult: String = "",

    val gameInstanceId: String = "",
    val queueToken: String = "",
    val enterTs: Long = 0L,
    val scheduleSuccessTs: Long = 0L,
)
