/*
 * Turns the outcome of an account check into fields on an AccountCheckCallback. An error copies
 * its module, codes and extra text onto the callback. A success parses the JSON result, sets
 * checked and the check code, and maps the onhook status onto the onhook and status flags. A parse
 * failure is reported and logged. Fields already set before the failure are kept.
 */
package com.tencent.start.manager

import app.util2.Logger2 as AppLogger
import com.tencent.start.account.AccountCheckCallback
import com.tencent.start.sdk.listener.CGAuthorizedResultListener
import com.tencent.start.util.crash.report
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class AccountCheckListener(
    private val callback: AccountCheckCallback
) : CGAuthorizedResultListener {

    override fun onError(
        module: Int,
        code: Int,
        subCode: Int,
        extra: String
    ) {
        AppLogger.error("UserAuthManager account check error module=$module code=$code subCode=$subCode")
        // Only the error fields are written here; checked is left as it was.
        callback.module = module
        callback.code = code
        callback.subCode = subCode
        callback.text = extra
    }

    override fun onSuccess(data: String) {
        AppLogger.debug("UserAuthManager account result $data")
        kotlin.runCatching {
            val rootObject = Json.parseToJsonElement(data).jsonObject
            val checkCode = rootObject["check_code"]?.jsonPrimitive?.content ?: ""
            // checked and text are set before the onhook block is read, so a malformed onhook
            // object or a non-integer status still leaves them set when the failure branch runs.
            callback.checked = true
            callback.text = checkCode
            rootObject["check_status"]?.jsonObject?.get("onhook")?.jsonObject?.let { element ->
                val statusOrNull = element["status"]?.jsonPrimitive?.int
                val descOrNull = element["desc"]?.jsonPrimitive?.content
                // A missing status counts as 1 (not on hook). A value outside 0 to 3, such as 5,
                // matches no branch and leaves onhook and status unchanged.
                val status = statusOrNull ?: 1
                val desc = descOrNull ?: ""
                callback.desc = desc
                // Statuses 0 and 1 mean not on hook, 2 on hook, 3 on hook with the state flag set
                if (status == 0 || status == 1) {
                    callback.onhook = 0
                    callback.status = 0
                } else if (status == 2) {
                    callback.onhook = 1
                    callback.status = 0
                } else if (status == 3) {
                    callback.onhook = 1
                    callback.status = 1
                }
            }
        }.onFailure { e ->
            e.report()
            AppLogger.error(e, "Error when checkAccountState parseToJsonElement: $data")
        }
    }
}
