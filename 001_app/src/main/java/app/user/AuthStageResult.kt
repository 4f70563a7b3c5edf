/*
 * Holds the outcome of one authentication stage: codes, a success flag, a temporary token and a
 * message. Each Value property reads its matching field, and only stage is read-only.
 */
package app.user

data class AuthStageResult(
    var module: Int = 0,
    var errorCode: Int = 0,
    var subCode: Int = 0,
    var success: Boolean = false,
    val stage: Int = 1,
    var reason: Int = 0,
    var flag: Int = 0,
    var tempToken: String = "",
    var message: String = ""
) {
    val moduleValue get() = module
    val errorCodeValue get() = errorCode
    val subCodeValue get() = subCode
    val successValue get() = success
    val reasonValue get() = reason
    val flagValue get() = flag
    val tempTokenValue get() = tempToken
    val messageValue get() = message
}
