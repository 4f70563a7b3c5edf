package obnodex.event

/**
 * 防沉迷定时提醒
 * @param type 类型
 * @param msg 信息
 * @param rule 防沉迷规则
 * @param url 防沉迷协议链接
 * @param trace 追踪标识
 */
data class ChildProtectTimingInstructionEvent(
    /**
     * 类型
     */
    val type: Int,
    /**
     * 信息
     */
    val msg: String,
    /**
     * 防沉迷规则
     */
    val rule: String,
    /**
     * 防沉迷协议链接
     */
    val url: String,
    /**
     * 追踪标识
     */
    val trace: String,
) {
    /**
     * Replaces the generated toString under a ObnoDexEvent label; all five fields are required,
     * none defaulted.
     */
    override fun toString(): String {
        return "ObnoDexEventChildProtectTimingInstruction(type=$type, msg=$msg, rule=$rule, url=$url, trace=$trace)"
    }
}
