/*
 * Pairs an event id with a message, defaulting to 0 and empty.
 */
package obnodex.event

data class GameMultiStatusChangedEvent(
    val eventId: Int = 0,
    val msg: String = "",
)
