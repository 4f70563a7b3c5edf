/*
 * Immutable id-and-message pair; both fields default, so no-argument construction works.
 */
package app.event

data class EventGameMultiStatusChanged(
    val eventId: Int = 0,
    val msg: String = "",
)
