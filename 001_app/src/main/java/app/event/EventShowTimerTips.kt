package app.event

/**
 * 展示游戏内tips
 */
data class EventShowTimerTips(
    val msg : String = "",
    val second : Int = 0
)
