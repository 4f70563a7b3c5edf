/*
 * Pairs a config_id key with a string value and converts the pair to and from Kuikly JSON objects.
 * Absent keys parse as empty strings. Because isNull is neither written nor read, an instance
 * built with isNull set to true does not equal its own round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ConfigData(
    val isNull: Boolean = false,

    val configId: String = "",

    val value: String = "",

    ) {
    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("config_id", configId)
        obj.put("value", value)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "ConfigData(" +
            "_is_null=${isNull}, " +
            "config_id=${configId}, " +
            "value=${value})"
    }

    companion object {
        fun fromJson(json: String): ConfigData {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * getString is called only after has confirms the key, so an empty result means the key
         * was missing or its value was empty.
         */
        fun fromJsonObject(json: JsonObject2): ConfigData {
            return ConfigData(
                isNull = false,
                configId = if (json.has("config_id")) json.getString("config_id") else "",
                value = if (json.has("value")) json.getString("value") else "",
            )
        }

        fun listFromJson(arr: String): List<ConfigData> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<ConfigData> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
