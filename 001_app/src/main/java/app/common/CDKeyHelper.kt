/*
 * Looks up a CD key by its password through the base API host and maps the JSON reply to a
 * CDkeyItem. fetchCdKey builds the query URL, fetches the body synchronously through HttpUtil and
 * reads the fields under the top-level data object.
 */
package app.common

import app.download2.HttpUtil
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2 as Logger
import config.BaseUrlConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CDKeyHelper: KoinComponent {

    companion object {
        const val TAG = "CDKeyHelper"
        const val QUERY_PASSWORD_PATH = "/capi/act/query-password"
    }

    data class CDkeyItem(val activityId: String, val flowId: String, val id: Int,
                         val password: String, val url: String)

    fun fetchCdKey(query: String): CDkeyItem? {
        val hostUrl = get<BaseUrlConfig>().getBaseUrl()
        val sb = StringBuilder(hostUrl + QUERY_PASSWORD_PATH)
        sb.append("?password=")
        sb.append(query)
        val httpUtil = get<HttpUtil>()
        Logger.debug("${TAG} fetchCdKey url is $sb")
        val responseStr = httpUtil.getBody(sb.toString())
        /**
         * An empty body, a reply without a data object, or unparseable JSON all yield null rather
         * than an exception.
         */
        if (responseStr.isEmpty()) return null
        try {
            val jsonObj = Json.parseToJsonElement(responseStr)
            Logger.info("${TAG} jsonObj is $jsonObj")
            val data = jsonObj.jsonObject["data"]?.jsonObject
            if (data == null) return null
            // Absent fields fall back to empty strings, and an id that is missing or not an
            // integer becomes 0, so a partially filled item can still be returned.
            val activityId = data.get("activity_id")?.jsonPrimitive?.content ?: ""
            val flowId = data.get("flow_id")?.jsonPrimitive?.content ?: ""
            val id = data.get("id")?.jsonPrimitive?.content?.toIntOrNull() ?: 0
            val psd = data.get("password")?.jsonPrimitive?.content ?: ""
            val url = data.get("url")?.jsonPrimitive?.content ?: ""
            return CDkeyItem(activityId = activityId, flowId = flowId, id = id, password = psd, url = url)
        } catch (throwable: Throwable) {
            Logger.error("${TAG} fetchCdKey failed,error is ${throwable.message}")
        }
        return null
    }
}
