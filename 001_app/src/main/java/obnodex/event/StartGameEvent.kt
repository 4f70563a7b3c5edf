/*
 * Holds only a reserve string, empty by default, so it can be built with no arguments.
 */
package obnodex.event

data class StartGameEvent(
    val reserve: String = "",
)
