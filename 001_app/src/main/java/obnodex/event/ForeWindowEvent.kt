/*
 * Bundles a window info string, empty by default, with a required width and height.
 */
package obnodex.event

data class ForeWindowEvent(
    val foreWindowInfo: String = "",
    val width: Int,
    val height: Int,
)
