package app.event

/**
 * 跳转搜索用户愿望
 */
data class EventSearchUserWish(
    val url: String
)
