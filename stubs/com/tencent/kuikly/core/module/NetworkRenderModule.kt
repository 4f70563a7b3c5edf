// Stand-in for the dynamic-page renderer's network module: makes a page's HTTP request off the main thread and answers on it.
package com.tencent.kuikly.core.module

import android.os.Handler
import android.os.Looper
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/** The native side of KRNetworkModule's "httpRequest": the page's JSON body sent to the URL. */
internal object NetworkRenderModule {
    private val executor = Executors.newCachedThreadPool()

    fun call(method: String, param: String?, callback: CallbackFn?): Any? {
        if (method != "httpRequest" || param == null) return null
        val request = JSONObject(param)
        executor.execute {
            val answer = send(request)
            Handler(Looper.getMainLooper()).post { callback?.invoke(answer) }
        }
        return null
    }

    private fun send(request: JSONObject): JSONObject {
        val answer = JSONObject()
        try {
            val isPost = request.optString("method") == "POST"
            val param = request.optJSONObject("param") ?: JSONObject()
            var url = request.optString("url")
            if (!isPost && param.length() > 0) {
                url += (if (url.contains("?")) "&" else "?") +
                    param.keys().asSequence().joinToString("&") { "$it=" + java.net.URLEncoder.encode(param.optString(it), "UTF-8") }
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            val timeout = request.optInt("timeout", 30) * 1000
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.requestMethod = if (isPost) "POST" else "GET"
            val headers = request.optJSONObject("headers")
            headers?.keys()?.forEach { connection.setRequestProperty(it, headers.optString(it)) }
            if (isPost) {
                connection.doOutput = true
                connection.outputStream.use { it.write(param.toString().toByteArray()) }
            }
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val body = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            val responseHeaders = JSONObject()
            connection.headerFields.forEach { (k, v) -> if (k != null) responseHeaders.put(k, v.joinToString(",")) }
            answer.put("statusCode", status).put("headers", responseHeaders)
            answer.put("success", status in 200..299)
            answer.put("data", if (body.trim().startsWith("{")) JSONObject(body) else JSONObject())
            if (status !in 200..299) answer.put("errorMsg", "http $status")
        } catch (e: Exception) {
            answer.put("success", false).put("errorMsg", e.toString()).put("data", JSONObject())
        }
        return answer
    }
}
