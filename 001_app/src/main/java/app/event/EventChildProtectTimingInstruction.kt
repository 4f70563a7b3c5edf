/*
 * Groups an Int type with msg, rule, url and trace strings as one read-only value with value-based
 * equality.
 */
package app.event

data class EventChildProtectTimingInstruction(
    val type: Int,
    val msg: String,
    val rule: String,
    val url: String,
    val trace: String
)
