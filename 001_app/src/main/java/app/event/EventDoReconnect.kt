package app.event

/**
 * 保留字段
 */
data class EventDoReconnect(
    val reserve : String = ""
)
