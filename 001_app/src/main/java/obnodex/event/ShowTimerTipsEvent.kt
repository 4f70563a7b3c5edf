/*
 * Holds a tip message and a second count that defaults to 0.
 */
package obnodex.event

data class ShowTimerTipsEvent(
    val msg: String = "",
    val second: Int = 0,
)
