package obnodex.event

/**
 * 策略查询的结果
 */
data class ObnoDexEventStrategyQueryResponse(
    val showNewUserLayout: Boolean = false, // 是否展示新用户前置引导界面
    val closeTimeTs: Long = 0, // 云电脑在线逻辑结束时间
    val leftMinutes: Int = 0 // 剩余时长（分钟）
)
