package app.event

/**
 * Scenario: 维护服务状态
 * Purpose: 维护服务状态的消息传递
 */
data class EventMaintainServiceStatus(
    val tipsStatus: Int,
    val tipsMd5: String,  // md5
    val serverTime: Long,  // 服务器时间
    val offlineTime: Long,  // 服务器下线时间
    val onlineTime: Long,  // 服务器上线时间
)
