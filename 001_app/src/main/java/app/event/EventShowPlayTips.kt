package app.event

/**
 * 展示游戏内tips
 */
data class EventShowPlayTips(
    val msg : String = "",
    val second : Int = 1
)
