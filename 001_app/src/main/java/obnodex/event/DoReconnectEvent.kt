/*
 * Holds one reserve string defaulting to empty, so it can be built with no arguments.
 */
package obnodex.event

data class DoReconnectEvent(
    val reserve: String = "",
)
