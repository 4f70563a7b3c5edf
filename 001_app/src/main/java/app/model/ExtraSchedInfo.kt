/*
 * Converts a record holding one resourceToken string to and from JSON. Text goes through fromJson
 * into a JsonObject2 and then parse, and toJson writes the field back under the same key. A
 * missing key yields an empty string, and _is_null is never read or written, so it stays false
 * after parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ExtraSchedInfo (
    val _is_null: Boolean = false,
    val resourceToken: String = ""
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): ExtraSchedInfo = parse(JsonObject2(json))
        fun parse(json: JsonObject2): ExtraSchedInfo {
            val resourceToken = if (json.has("resourceToken")) json.optString("resourceToken") else ""
            return ExtraSchedInfo(resourceToken = resourceToken)
        }
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<ExtraSchedInfo> = listFromArray(JsonArray2(arr))
        @Throws(JsonException::class)
        fun listFromArray(arr: JsonArray2): List<ExtraSchedInfo> = run { val arr2 = arr.toList()
            arr2.map({ it: Any? ->
                fromJson(it.toString())
            })
        }
    }
    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.put("resourceToken", resourceToken)
        return json
    }
    fun toJsonString(): String = toJson().toString()
}
