package app.event

/**
 * Unless given, fromSource is 7 and needCheckLogin is false, skipping the login check.
 */
data class EventClickOperate(
    val target: String?,
    val fromSource: Int = 7, ///来源
    val needCheckLogin: Boolean = false ///是否需要检查登录   true:需要检查。  false:不需要检查
)
