package app.event

/**
 * Scenario: 微信登录事件
 * Purpose: 携带微信登录返回的 wxCode
 */
data class EventLaunchWxLogin(
    val wxCode: String
)
