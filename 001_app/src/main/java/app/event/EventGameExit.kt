/*
 * Immutable exit record; only reason is required, and sourceReason defaults to -1 rather than
 * zero.
 */
package app.event

data class EventGameExit(
    val reason: ExitReason,
    val module: Int = 0,
    val errorCode: Int = 0,
    val subCode: Int = 0,
    val maintainTime: Long = 0,
    val isVip: Boolean = false,
    val msg: String = "",
    val source: ExitSource = ExitSource.FROM_DEFAULT,
    val sourceReason: Int = -1
)
