/*
 * Single optional reserve string, defaulting to empty, so all no-argument instances compare equal.
 */
package app.event

data class EventStopCountDown(
    val reserve: String = ""
)
