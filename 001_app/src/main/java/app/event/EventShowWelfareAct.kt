/*
 * Immutable message with two flags and text, each defaulted when omitted.
 */
package app.event

data class EventShowWelfareAct(
    val show: Boolean = false,
    val message: String = "",
    val fromCmdPush: Boolean = false
)
