/*
 * Single-flag value holder; constructing it without arguments gives firstFrame false.
 */
package app.event

data class EventGameFirstFrame(
    val firstFrame: Boolean = false
)
