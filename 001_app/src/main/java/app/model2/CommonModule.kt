/*
 * Exposes common host-side actions to pages: navigation, toasts, sharing, tab selection, error and
 * event reporting, and environment and header lookups. Each call builds a small JSON payload and
 * sends it under a method-name constant. Queries use the blocking callSync and read its string
 * reply. Commands use invokeAsync with no callback, so callers get no confirmation. sendToWeb is
 * the only method that forwards a caller's callback.
 */
package app.model2

import app.hostapi.ClientEnv
import app.report2.BuildType
import app.report2.CommonUtil
import com.tencent.kuikly.core.log.KLog
import qm.ToastLength
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class CommonModule : BaseModule() {

    companion object {
        const val MODULE_NAME = "StartCommonModule"
        const val NAVIGATE = "navigate"
        const val SHOW_TOAST = "showToast"
        const val REPORT_WITH_DATA = "reportWithData"
        const val REPORT_ERROR = "reportError"
        const val GET_CLIENT_ENV = "getClientEnv"
        const val GET_START_HTTP_HEADER = "getStartHttpHeader"
        const val SHARE_PAGE = "sharePage"
        const val NAVIGATE_BACK = "navigateBack"

    }

    override fun moduleName(): String {
        return MODULE_NAME
    }
    fun getClientEnv(): ClientEnv {
        val nativeEnv = callSync(
            GET_CLIENT_ENV,
            null,
            null
        )
        // An empty reply is logged and treated as the production environment; any non-empty text
        // goes to ClientEnv.parse.
        if (nativeEnv.isEmpty()) {
            KLog.e("StartCommonModule", "getClientEnv nativeEnv is empty")
            return ClientEnv.PROD
        }
        val currentEnv = ClientEnv.parse(nativeEnv)
        return currentEnv
    }

    fun getHttpHeader(): String {
        // Returns the native reply string as it is, with no parsing or empty check.
        return callSync(GET_START_HTTP_HEADER, null, null)
    }

    fun navigateBack() {
        invokeAsync(NAVIGATE_BACK, JsonObject2(), null)
    }

    fun openUrl(pageUrl: String) {
        val o = JsonObject2()
        o.putString("pageUrl", pageUrl)
        invokeAsync(NAVIGATE, o, null)
    }

    /**
     * 当前界面原生页面
     */
    fun openClientPage(name: String) {
        val o = JsonObject2()
        o.putString("name", name)
        invokeAsync("openClientPage", o, null)
    }

    /** Tells the native screen which of its tabs the page's tab bar selected. */
    fun selectTab(index: String) {
        val o = JsonObject2()
        o.putString("index", index)
        invokeAsync("selectTab", o, null)
    }

    fun reportError(code: Int, subCode: Int, msg: String) {
        val o = JsonObject2()
        // Uses the code, subCode and msg keys, unlike reportWithData, which sends the same two
        // numbers as eventId and eventCode.
        o.putInt("code", code)
        o.putInt("subCode", subCode)
        o.putString("msg", msg)
        invokeAsync(REPORT_ERROR, o, null)
    }

    fun reportWithData(code: Int, subCode: Int, map: Map<String, Any?>? = null) {
        val o = JsonObject2()
        o.putInt("eventId", code)
        o.putInt("eventCode", subCode)
        // eventData is attached only when a map is given. In debug builds the map first passes
        // through CommonUtil.toPagerData; in other builds it is put as it is.
        if (map != null) {
            val data = if (BuildType.isDebugBuild()) {
                val stringMap = CommonUtil.toPagerData(map)
                stringMap
            } else {
                map
            }
            o.put("eventData", data)
        }
        invokeAsync(REPORT_WITH_DATA, o, null)
    }

    fun sendToWeb(params: JsonObject2?, callback: ((JsonObject2?) -> Unit)? = null) {
        // Outside debug builds nothing is sent and the callback is never called.
        if (BuildType.isDebugBuild()) {
            invokeAsync("sendToWeb", params, callback)
        }
    }

    /**
     *
     * @param pageSource Int 页面类型
     * @param pageUrl String 需要分享的URL
     */
    fun sharePage(pageSource: Int = -1, pageUrl: String = "", gameId: String = "") {
        val o = JsonObject2()
        o.putInt("pageSource", pageSource)
        o.putString("pageUrl", pageUrl)
        o.putString("gameId", gameId)
        invokeAsync(SHARE_PAGE, o, null)
    }

    fun showToast(toastInfo: String, length: ToastLength = ToastLength.SHORT) {
        val o = JsonObject2()
        o.putString("message", toastInfo)
        // The toast duration travels as the enum's integer value.
        o.putInt("length", length.value)
        invokeAsync(SHOW_TOAST, o, null)
    }
}
