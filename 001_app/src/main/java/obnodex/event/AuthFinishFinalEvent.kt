package obnodex.event

/**
 * 认证最终结束
 * @param success 是否成功
 * @param module 模块
 * @param errorCode 错误码
 * @param subCode 二级错误码
 */
data class AuthFinishFinalEvent(
    /**
     * 是否成功
     */
    val success: Boolean,
    /**
     * 模块
     */
    val module: Int = 0,
    /**
     * 错误码
     */
    val errorCode: Int = 0,
    /**
     * 二级错误码
     */
    val subCode: Int = 0,
) {
    /**
     * Only success is required; unset module, errorCode and subCode print as 0, so logs cannot
     * tell them from an explicit 0.
     */
    override fun toString(): String {
        return "ObnoDexEventAuthFinishFinal(success=$success, module=$module, errorCode=$errorCode, subCode=$subCode)"
    }
}
