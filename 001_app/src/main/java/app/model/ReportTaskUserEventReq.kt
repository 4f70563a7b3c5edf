/*
 * Carries three strings, event_key, event_type and ext_data, to and from a Kuikly JSON object.
 * toJsonString builds on toJsonObject, and parseJson, parseList and parseListArray all reach
 * fromJsonObject. is_null stays out of the JSON and is false after parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ReportTaskUserEventReq(
    val is_null: Boolean = false,
    // 事件标识
    val event_key: String = "",
    // 事件类型
    val event_type: String = "",
    val ext_data: String = ""
) {
    fun toJsonObject(): JsonObject2 {
        var obj = JsonObject2()

        // All three keys are always written, empty strings included, so a default request still
        // produces every key with an empty value.
        obj.put("event_key", event_key)
        obj.put("event_type", event_type)
        obj.put("ext_data", ext_data)

        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "ReportTaskUserEventReq(_is_null=$is_null, event_key=$event_key, event_type=$event_type, ext_data=$ext_data)"
    }

    companion object {
        fun parseJson(json: String): ReportTaskUserEventReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): ReportTaskUserEventReq {
            // Each missing key falls back to an empty string, so parsing {} gives the same values
            // as the default constructor.
            return ReportTaskUserEventReq(
                event_key = if (json.has("event_key")) json.optString("event_key") else "",
                event_type = if (json.has("event_type")) json.optString("event_type") else "",
                ext_data = if (json.has("ext_data")) json.optString("ext_data") else "",
            )
        }

        fun parseList(arr: String): List<ReportTaskUserEventReq> {
            return parseListArray(JsonArray2(arr))
        }

        fun parseListArray(arr: JsonArray2): List<ReportTaskUserEventReq> {
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
