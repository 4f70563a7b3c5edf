/*
 * Holds a response whose JSON content is ignored. Parsing any object yields an instance with every
 * field at its default, and serialising yields an empty JSON object, so no field value survives a
 * round trip. A list parse returns one default instance per array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ReportTaskUserEventRsp(
    val _is_null: Boolean = false,
    val _placeholder: String = "",
) {
    companion object {
        fun parseJson(json: String): ReportTaskUserEventRsp = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): ReportTaskUserEventRsp {
            return ReportTaskUserEventRsp()
        }

        fun listFromJsonString(arr: String): List<ReportTaskUserEventRsp> = listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<ReportTaskUserEventRsp> {
            return arr.toList().map { parseJson(it.toString()) }
        }
    }

    // 转换为 JsonObject2 对象
    fun createJsonObject(): JsonObject2 {
        val json = JsonObject2().apply {
        }
        return json
    }

    // 转换为 JSON 字符串
    fun toJsonString(): String {
        return createJsonObject().toString()
    }
}
