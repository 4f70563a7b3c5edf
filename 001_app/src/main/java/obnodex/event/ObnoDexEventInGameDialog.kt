package obnodex.event

/**
 * 在游戏内部展示弹窗
 */
data class ObnoDexEventInGameDialog(
    val intent: Int = 2,
    val title: Int = 0,
    val content: String = "",
    val firstBtn: Int = 0,
    val secondBtn: Int = 0,
    val reason: Int = 0,
)
