/*
 * Converts a super-resolution setting between JSON and a value holding an on/off flag, a name,
 * pixel dimensions and a config string. Each key is read only when present, so partial JSON still
 * parses. Serialising always writes all five keys.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SuperResolution(
    val _is_null: Boolean = false,  // _is_null 标志
    val enable: Boolean = false,
    val name: String = "",
    val height: Int = 0,
    val width: Int = 0,
    val config: String = "",
) {
    companion object {
        fun parseJson(json: String): SuperResolution = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): SuperResolution {
            // Example: {"enable":true,"width":1920} gives enable true, width 1920, height 0 and an
            // empty name and config. _is_null is set to false whatever the input holds.
            return SuperResolution(
                _is_null = false,
                enable = if (json.has("enable")) json.getBoolean("enable") else false,
                name = if (json.has("name")) json.getString("name") else "",
                height = if (json.has("height")) json.getInt("height") else 0,
                width = if (json.has("width")) json.getInt("width") else 0,
                config = if (json.has("config")) json.getString("config") else "",
            )
        }

        fun listFromJsonString(arr: String): List<SuperResolution> = listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<SuperResolution> {
            return arr.toList().map { parseJson(it.toString()) }
        }
    }

    // 转换为 JsonObject2 对象
    fun createJsonObject(): JsonObject2 {
        // The output omits _is_null, so that flag does not survive a round trip.
        val json = JsonObject2().apply {
            putBoolean("enable", enable)
            putString("name", name)
            putInt("height", height)
            putInt("width", width)
            putString("config", config)
        }
        return json
    }

    // 转换为 JSON 字符串
    fun toJsonString(): String {
        return createJsonObject().toString()
    }
}
