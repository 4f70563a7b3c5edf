package app.event

/**
 * Same fields and defaults as EventClickOperate, but a separate type, so instances never compare
 * equal.
 */
data class EventClickSearchOperate(
    val target: String?,
    val fromSource: Int = 7, ///来源
    val needCheckLogin: Boolean = false //是否需要检查登录   true:需要检查。  false:不需要检查
)
