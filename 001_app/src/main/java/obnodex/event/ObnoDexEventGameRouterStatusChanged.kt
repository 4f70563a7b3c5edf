package obnodex.event

/**
 * 游戏唤端状态
 */
data class ObnoDexEventGameRouterStatusChanged(
    val isStartRouter: Boolean = false, // 是否是启动唤端
    val msg: String = "",
)
