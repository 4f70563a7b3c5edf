/*
 * Translates module, code and subCode error triples into user-facing messages and classifies them.
 * startHandleError asks StartCGSettings for a description of the exact code and subCode, then of
 * the code alone, and only then falls back to startErrorMap and built-in string resources. Each
 * map entry nests as ((code, subCode), resourceId), where a null subCode marks an entry for the
 * whole code. The predicate functions test codes on their own, apart from the map.
 */
package com.tencent.start.common.extension

import android.content.Context
import com.tencent.start.sdk.StartCGSettings

val settings = StartCGSettings()
/**
 * Null placeholder: pairing a code with it forms the code-wide key that startHandleError tries
 * when the exact code and subCode pair is absent.
 */
val any: Int? = null
val startErrorMap = mapOf(
    101 to any to R.string.error_connection,
    107 to 22028 to R.string.error_login_other_side,
    201 to any to R.string.error_connection,
    301 to any to R.string.error_connection,
    10202 to 0 to R.string.error_speed_test,
    20001 to any to R.string.error_connection,
    20003 to 21008 to R.string.error_login_deny,
    20003 to 21011 to R.string.error_login_deny,
    20003 to 31212 to R.string.error_login_deny,
    20101 to any to R.string.error_connection,
    20201 to any to R.string.error_connection,
    20203 to 0 to R.string.error_version,
    20401 to any to R.string.error_connection,

    // 用户未登录
    20403 to 23003 to R.string.error_auth,
    20403 to 23004 to R.string.error_auth,
    20403 to 22001 to R.string.error_auth,
    20403 to 22002 to R.string.error_auth,
    20403 to 22003 to R.string.error_auth,
    20403 to 22004 to R.string.error_auth,
    20018 to 22001 to R.string.error_auth,
    20026 to 22001 to R.string.error_auth,
    // 存档错误
    30503 to 9 to R.string.error_archive,
    30202 to 20 to R.string.error_archive,
    20403 to 22022 to R.string.error_archive,
    // 网络异常错误
    30106 to any to R.string.error_network,
    30107 to any to R.string.error_network,
    30108 to any to R.string.error_network,
    30110 to any to R.string.error_network,
    30504 to any to R.string.error_network,
    // 闲置退出
    30410 to any to R.string.error_idle,
    // 游戏启动流程中断
    50001 to any to R.string.error_launch,
    50002 to any to R.string.error_launch,
    50003 to any to R.string.error_launch,
    50005 to any to R.string.error_launch,
    50006 to any to R.string.error_launch,
    // 高频切换设备错误
    20052 to 11998 to R.string.error_login_mb_error,
    // 当前游戏还没退出，请稍等 error_login_mb_error
    20052 to 11999 to R.string.error_login_mb_error,
)

/**
 * Decides from subCode alone, ignoring module and code, so subCode 20 gives true and 22001 gives
 * false.
 */
fun isNetworkError(module: Int, code: Int, subCode: Int): Boolean {
    return subCode < 100
}

/**
 * Matches on subCode regardless of code, so 22006 counts as expired even though startErrorMap has
 * no entry for it.
 */
fun isLoginExpired(module: Int, code: Int, subCode: Int): Boolean {
    return listOf(23003,23004, 22001, 22002, 22003, 22004, 22006).contains(subCode)
}

fun isLoginUnauthorized(module: Int, code: Int, subCode: Int): Boolean {
    return code == 20003 && listOf(21008, 21011, 31212).contains(subCode)
}

fun isTencentLoginUnauthorized(module: Int, code: Int, subCode: Int): Boolean {
    return code == 20003 && listOf(31212).contains(subCode)
}

fun isBandwidthTestEmpty(module: Int, code: Int, subCode: Int): Boolean {
    return code == 10202 && listOf(0).contains(subCode)
}

fun isLoginOtherSide(module: Int, code: Int, subCode: Int) : Boolean {
    return code == 107 && listOf(22028).contains(subCode)
}

fun isLogoutKeepUser(module: Int, code: Int, subCode: Int) : Boolean {
    // Both lists must match: one of the five codes together with subCode 31504.
    return listOf(20003, 20018, 20403, 20026, 20007).contains(code) && listOf(31504).contains(subCode)
}

fun isChildProtectInstructions(module: Int, code: Int, subCode: Int) : Boolean {
    return code == 20403 && subCode == 22044
}

fun isPlayingReconnectError(module: Int, code: Int, subCode: Int): Boolean {
    return code == 107 && subCode == 23029
}

/**
 * 将错误码翻译为提示文案，trimCode 为 true 时只保留第一行
 */
fun Context.startHandleError(module: Int, code: Int, subCode: Int, trimCode: Boolean = false, handler: (translatedMessage: String) -> Unit) {
    val specialCode = settings.getErrorCodeDesc(code, subCode)
    val specialError = settings.getErrorCodeDesc(code)
    when {
        // 某个错误码使用指定描述
        !specialCode.isNullOrEmpty() -> handler(specialCode)

        // 某一类错误码使用指定描述
        !specialError.isNullOrEmpty() -> handler(specialError)

        else -> {
            // Exact pair first, then the code-wide entry: 20403 with 22022 finds error_archive,
            // while 30106 with any subCode falls to the (30106, null) entry.
            var id = startErrorMap[code to subCode] ?: startErrorMap[code to any]
            if (id == null) {
                id = when {
                    isLoginExpired(module, code, subCode) -> R.string.error_auth
                    // Unmapped codes below 30000 show the launch error and the rest the game
                    // error, so 40000 gives error_game.
                    code < 30000 -> R.string.error_launch
                    else -> R.string.error_game
                }
            }

            var message = getString(id)
            // Only messages carrying the %d-%d-%d placeholder receive the three numbers, so other
            // strings are shown unchanged.
            if (message.contains("%d-%d-%d")) {
                message = message.format(module, code, subCode)
            }

            // trimCode drops everything from the first newline on, and a single-line message is
            // passed whole.
            handler(if (trimCode) message.substringBefore('\n') else message)
        }
    }
}
