/*
 * Auth-finish event; module, errorCode and subCode default to zero when only the success flag is
 * passed.
 */
package app.event

data class EventAuthFinishFinal(
    private val success: Boolean,
    private val module: Int = 0,
    private val errorCode: Int = 0,
    private val subCode: Int = 0
) {
    fun isSuccess() = success
    fun getModuleValue() = module
    fun getErrorCodeValue() = errorCode
    fun getSubCodeValue() = subCode
}
