/*
 * Records a game exit: only the reason is required, while the codes, time, VIP flag, message and
 * source all have defaults.
 */
package obnodex.event

import app.event.ExitReason as GameExitReason
import app.event.ExitSource as GameExitSource

data class GameExitEvent(
    val reason: GameExitReason,
    val module: Int = 0,
    val errorCode: Int = 0,
    val subCode: Int = 0,
    val maintainTime: Long = 0L,
    val isVip: Boolean = false,
    val msg: String = "",
    val source: GameExitSource = GameExitSource.FROM_DEFAULT,
)
