/*
 * Value with both fields defaulted, so it can be built with no arguments.
 */
package app.event

data class EventGameRouterStatusChanged(
    val isStartRouter: Boolean = false,
    val msg: String = "",
)
