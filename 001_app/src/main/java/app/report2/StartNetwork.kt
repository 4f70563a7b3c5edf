/*
 * Sends JSON POST requests through the page's network module and, for two of the entry points,
 * reports failures afterwards. Every public method ends in postJsonWithFlag, which builds the
 * headers for the URL and then calls request. postJson and postJsonWithCallback pass their flag on
 * as isGsonRequest, while postJsonWithTrace always sends true. The callback and trace variants
 * call the caller's callback first. Then, when the request failed or the body's code is not 0,
 * they report the scene, the code and a message through the common module.
 */
package app.report2

import app.auth.TokenUrlMatcher
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.module.NetworkResponse
import app.pager.NetworkBase
import com.tencent.kuikly.core.base.PagerScope as PageScope

/**
 * 网络请求统一封装，内部已处理好 start-client-header、Content-Type 等公共 header，
 * 调用方只需传递业务参数即可。
 */
object StartNetwork : NetworkBase() {

    /** 响应体里没有 code 字段时使用的默认错误码 */
    const val ERROR_CODE_DEFAULT = -100
    const val ERROR_CODE_FALLBACK = -101

    /**
     * A body without a code reads as ERROR_CODE_DEFAULT, so it counts as an error even when the
     * transport succeeded. For example, success=true with an empty body reports subCode -100.
     */
    private fun handleResult(
        callback: (JsonObject2, Boolean, String) -> Unit,
        pagerScope: PageScope,
        reportScene: Int,
        data: JsonObject2,
        success: Boolean,
        errorMsg: String,
        response: NetworkResponse,
    ) {
        val retcode = data.getInt("code", ERROR_CODE_DEFAULT)
        callback(data, success, errorMsg)
        if (!success || retcode != 0) {
            // The server's msg is used when it is non-empty; otherwise the transport's errorMsg
            // goes into the report.
            val msg = data.getString("msg").takeIf { it.isNotEmpty() } ?: errorMsg
            getCommonModule(pagerScope).reportError(code = reportScene, subCode = retcode, msg = msg)
        }
    }

    /**
     * Headers are rebuilt on every call, so the client header and token carry the modules' current
     * values. The token header is added only for URLs that TokenUrlMatcher.needsToken accepts.
     */
    private fun buildHeaders(pagerScope: PageScope, url: String): JsonObject2 {
        val headers = JsonObject2()
        headers.put("start-client-header", getCommonModule(pagerScope).getHttpHeader())
        headers.put("Content-Type", "application/json")
        if (TokenUrlMatcher.needsToken(url)) {
            headers.put("start-token", getUserModule(pagerScope).getStartToken())
        }
        return headers
    }

    private fun postJsonWithFlag(
        pagerScope: PageScope,
        url: String,
        isGsonRequest: Boolean,
        param: JsonObject2,
        callbackFn: (JsonObject2, Boolean, String, NetworkResponse) -> Unit,
    ) {
        val headers = buildHeaders(pagerScope, url)
        // Every request from this object gets no retry delays and a 30-second connect timeout.
        getNetworkModule(pagerScope).request(
            url = url,
            isGsonRequest = isGsonRequest,
            param = param,
            header = headers,
            delayRetryMsecList = null,
            connectTimeoutSeconds = 30,
            callbackFn,
        )
    }

    /**
     * Fixes isGsonRequest to true; within this object only postJsonWithTrace goes through it.
     */
    private fun postJsonAlways(
        pagerScope: PageScope,
        url: String,
        param: JsonObject2,
        callbackFn: (JsonObject2, Boolean, String, NetworkResponse) -> Unit,
    ) = postJsonWithFlag(pagerScope, url, true, param, callbackFn)

    /** callbackFn 直接透传请求结果 */
    fun postJson(
        pagerScope: PageScope,
        url: String,
        param: JsonObject2,
        callbackFn: (JsonObject2, Boolean, String, NetworkResponse) -> Unit,
    ) = postJsonWithFlag(pagerScope, url, false, param, callbackFn)

    /** 先回调结果，请求失败或 code 非 0 时再上报错误 */
    fun postJsonWithCallback(
        pagerScope: PageScope,
        url: String,
        reportScene: Int,
        flag: Boolean,
        param: JsonObject2,
        startNetworkCallback: (JsonObject2, Boolean, String) -> Unit,
    ) = postJsonWithFlag(pagerScope, url, flag, param) { data, success, errorMsg, response ->
        handleResult(startNetworkCallback, pagerScope, reportScene, data, success, errorMsg, response)
    }

    /** 回调拆好的 code、msg、trace_id、data、server_time，请求失败或 code 非 0 时上报错误 */
    fun postJsonWithTrace(
        pagerScope: PageScope,
        url: String,
        reportScene: Int,
        param: JsonObject2,
        startNetworkCallback: (Int, String, String, JsonObject2?, Long) -> Unit,
    ) = postJsonAlways(pagerScope, url, param) { data, success, errorMsg, _ ->
        val retcode = data.getInt("code", ERROR_CODE_DEFAULT)
        val msg = data.getString("msg")
        val traceId = data.getString("trace_id")
        val body = data.getJsonObject("data")
        val serverTime = data.getLong("server_time")
        // The caller gets the split fields before any report; body is the nullable result of
        // reading "data".
        startNetworkCallback(retcode, msg, traceId, body, serverTime)
        if (!success || retcode != 0) {
            // Same rule as handleResult: an empty server msg falls back to the transport errorMsg.
            val reportMsg = msg.takeIf { it.isNotEmpty() } ?: errorMsg
            getCommonModule(pagerScope).reportError(code = reportScene, subCode = retcode, msg = reportMsg)
        }
    }
}
