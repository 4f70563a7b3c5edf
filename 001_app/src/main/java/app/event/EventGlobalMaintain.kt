package app.event

/**
 * 全局维护状态更改事件通知
 */
data class EventGlobalMaintain(val target: String)
