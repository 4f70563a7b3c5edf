/*
 * Carries three string fields and an integer count, converted to and from JSON. Parsing reads each
 * key only if it is present and otherwise substitutes an empty string or zero. A list parse turns
 * each array element back into text and runs it through the single-object path.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportGeneralToExclusiveRevertData(
    val _is_null: Boolean = false,  // _is_null 标志
    val game_id: String = "",
    val channel_id: String = "",
    val trigger_source: String = "",
    val revert_count: Int =  0,
) {
    companion object {
        fun parseJson(json: String): V3ReportGeneralToExclusiveRevertData = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): V3ReportGeneralToExclusiveRevertData {
            // A missing revert_count and an explicit 0 parse the same way. For example,
            // {"game_id":"g"} gives revert_count 0 and an empty channel_id and trigger_source.
            return V3ReportGeneralToExclusiveRevertData(
                _is_null = false,
                game_id = if (json.has("game_id")) json.getString("game_id") else "",
                channel_id = if (json.has("channel_id")) json.getString("channel_id") else "",
                trigger_source = if (json.has("trigger_source")) json.getString("trigger_source") else "",
                revert_count = if (json.has("revert_count")) json.getInt("revert_count") else 0,
            )
        }

        fun listFromJsonString(arr: String): List<V3ReportGeneralToExclusiveRevertData> =
            listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<V3ReportGeneralToExclusiveRevertData> {
            return arr.toList().map { parseJson(it.toString()) }
        }
    }

    // 转换为 JsonObject2 对象
    fun createJsonObject(): JsonObject2 {
        // Every field is written, including empty strings and zero, but _is_null is not.
        // Serialising and reparsing therefore gives back an equal instance only when _is_null was
        // false.
        val json = JsonObject2().apply {
            putString("game_id", game_id)
            putString("channel_id", channel_id)
            putString("trigger_source", trigger_source)
            putInt("revert_count", revert_count)
        }
        return json
    }

    // 转换为 JSON 字符串
    fun toJsonString(): String {
        return createJsonObject().toString()
    }
}
