package app.event

import kotlinx.serialization.json.JsonObject

/**
 * Scenario: 显示Timer消息
 * Purpose: 带类型、倒计时秒数和按钮的提示消息传递
 */
data class EventShowTimerTipsWithType(
    val type: Int,
    val message: String,
    val second: Int,  // 秒数
    val extraData: JsonObject? = null,
    val bizIntervene: Boolean,
    val firstBtn: EventGameRemainSecondsBtn?,
    val secondBtn: EventGameRemainSecondsBtn?
)
