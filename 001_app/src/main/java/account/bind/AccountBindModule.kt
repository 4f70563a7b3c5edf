/*
 * Handles binding, querying and unbinding of an account for a page. Binding is handed off to the
 * page's user module. Querying and unbinding post a JSON body holding the start token to URLs from
 * ApiUrls. Their responses are checked twice: first whether the transport call succeeded, then
 * whether the server "code" is 0. Any other outcome is logged with the trace id or transport
 * message and reported as a failure. A successful query parses the "data" string and passes it to
 * parseBindedAccount, which builds the IBindAccountData handed to the caller.
 */
package account.bind

import qm.LoginOpenType as AccountType
import app.hostapi.ApiUrls
import app.model2.BaseModule
import app.model2.JsonHelper
import app.report2.StartNetwork
import app.jalderel.base.getUserModule
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.base.PagerScope as PageScope

/**
 * 账号绑定相关逻辑
 */
class AccountBindModule : BaseModule() {

    override fun moduleName(): String {
        return MODULE_NAME
    }

    /**
     * 绑定账号
     * @param accountType 账号类型
     * @param pageScope 页面作用域
     * @param callback 结果回调
     */
    fun bindAccount(
        accountType: AccountType,
        pageScope: PageScope,
        callback: (Boolean, String) -> Unit
    ) {
        // The result from the user module is forwarded unchanged, so success and message come
        // straight from that module.
        pageScope.getUserModule().bindAccount(accountType) { success, msg ->
            callback(success, msg)
        }
    }

    /**
     * 获取已绑定账号数据
     */
    fun getBindedAccount(pageScope: PageScope, startToken: String, callback: (IBindAccountData) -> Unit) {
        val reqData = JsonObject2()
        reqData.put("start_token", startToken)
        val url = ApiUrls.instance.bindedAccountUrl()
        StartNetwork.postJsonWithCallback(
            pageScope,
            url,
            73006,
            true,
            reqData
        ) { data, success, msg ->
            if (success) {
                val code = data.getInt("code")
                // Only code 0 counts as success; the payload in "data" is a JSON string that still
                // has to be parsed.
                if (code == 0) {
                    // 解析数据
                    val json = JsonHelper.parseObject(data.getString("data"))
                    parseBindedAccount(json, callback)
                } else {
                    KLog.e(MODULE_NAME, "getBindedAccountData code: $code, traceId: ${data.getString("_trace_id")}")
                    // A server-side failure keeps the server's code in the result, while the
                    // identity fields stay blank, openType is -1 and isBound is false.
                    callback(IBindAccountData(code, "", "", "", -1, isBound = false))
                }
            } else {
                KLog.e(MODULE_NAME, "getBindedAccountData failed: $msg")
                // A transport failure reports code -1 with the same blank fields, because no
                // server code was received.
                callback(IBindAccountData(-1, "", "", "", -1, isBound = false))
            }
        }
    }

    /** 解除绑定账号 */
    fun unbindAccount(pageScope: PageScope, startToken: String, callback: (Boolean, String) -> Unit) {
        val reqData = JsonObject2()
        reqData.put("start_token", startToken)
        val url = ApiUrls.instance.unbindAccountUrl()
        StartNetwork.postJsonWithCallback(pageScope, url, 73007, true, reqData) { data, succ, msg ->
            if (succ) {
                val code = data.getInt("code")
                if (code == 0) {
                    // On success the fixed text "success" is returned instead of any server
                    // message.
                    callback(true, "success")
                } else {
                    KLog.e("unbindAccount", "unbindAccount code: $code, traceId: ${data.getString("_trace_id")}")
                    // On a non-zero code the server's "message" field becomes the failure text.
                    callback(false, data.getString("message"))
                }
            } else {
                KLog.e("unbindAccount", "unbindAccount failed: $msg")
                callback(false, msg)
            }
        }
    }

    /**
     * Only status 1 counts as bound; any other status leaves the identity fields empty and
     * openType at -1. The result code is always 0 here, since getBindedAccount calls this only
     * after checking code 0.
     */
    fun parseBindedAccount(json: JsonObject2, callback: (IBindAccountData) -> Unit) {
        val status = json.getInt("status")
        val isBinded = status == 1
        var userId: String = ""
        var figureUrl: String = ""
        var nickname: String = ""
        var openType: Int = -1
        if (isBinded) {
            userId = json.getString("user_id")
            figureUrl = json.getString("figure_url")
            nickname = json.getString("nick_name")
            openType = json.getInt("open_type")
        }
        val data = IBindAccountData(0, userId, figureUrl, nickname, openType, isBinded)
        callback(data)
    }

    companion object {
        /**
         * Serves as the module name and as the log tag in getBindedAccount; unbindAccount logs
         * under its own tag.
         */
        const val MODULE_NAME = "AccountBindModule"

    }
}
