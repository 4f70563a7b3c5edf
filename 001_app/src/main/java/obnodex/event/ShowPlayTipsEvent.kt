/*
 * Holds a tip message and a second count that defaults to 1.
 */
package obnodex.event

data class ShowPlayTipsEvent(
    val msg: String = "",
    val second: Int = 1,
)
