/*
 * Fetches one named console config from the /cfg/get endpoint as a parsed JSON object.
 * requestConsoleConfig builds the body and posts it, and handleConfigResponse reduces the reply to
 * that object, or to null, for the caller's callback.
 */
package app.console

import app.hostapi.HostConstant
import com.tencent.kuikly.core.module.NetworkResponse
import com.tencent.kuikly.core.base.PagerScope as PageScope
import app.report2.StartNetwork
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

/**
 * 配置请求入口
 */
fun requestConsoleConfig(
    pagerScope: PageScope,
    config: ConsoleConfigOptions,
    extraParams: Map<String, Any> = emptyMap(),
    callback: (JSONObject?) -> Unit
) {
    val params = JSONObject()
    // Extra params go in first, so the fixed keys put below replace any entry with the same name.
    extraParams.forEach { (key, value) ->
        params.put(key, value)
    }
    params.put("biztypes", config.key)
    config.gameId?.let {
        params.put("gameid", it)
        params.put("game_id", it)
    }
    config.userId?.let { params.put("userid", it) }
    config.adTag?.let { params.put("supply_id", it) }
    config.webClient?.let { params.put("web_client", it) }
    val url = HostConstant.buildApiUrl("/cfg/get")
    StartNetwork.postJson(pagerScope, url, params) { data, isSuccess, error, response ->
        handleConfigResponse(callback,config, data, isSuccess, error, response)
    }
}

/**
 * 处理配置数据
 */
private fun handleConfigResponse(
    callback: (JSONObject?) -> Unit,
    config: ConsoleConfigOptions,
    data: JSONObject,
    isSuccess: Boolean,
    error: String,
    response: NetworkResponse
) {
    // Only a successful reply whose code exists and equals 0 is read; anything else calls back
    // with null.
    if (isSuccess && data.has("code") && data.optInt("code") == 0) {
        val configs = data.optJSONObject("configs")
        var configValue: JSONObject? = null
        val value = configs?.optJSONObject(config.key)
            ?.optString("value")
        // An absent or empty value skips parsing, so the callback gets null, as it does on
        // failure.
        if (value != null && value.isNotEmpty()) {
            // Invalid JSON in value is caught and ignored, which leaves configValue null.
            try {
                configValue = JSONObject(value)
            } catch (_: Exception) {

            }
        }
        callback(configValue)
        return
    }
    callback(null)
}
