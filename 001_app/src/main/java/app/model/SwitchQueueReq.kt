/*
 * Holds a request made of a string-to-string extra-data map and two integers, user level and
 * consume mode, and converts it to and from JSON. toJsonObject puts the map as-is under
 * "extra_data" and writes the integers with putInt. fromJsonObject rebuilds the map key by key
 * from a nested object. Missing keys fall back to an empty map or 0. isNull is never written, so
 * parsing always sets it to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SwitchQueueReq(
    private val isNull: Boolean = false,
    private val extraData: HashMap<String, String> = HashMap(),
    private val userLevel: Int = 0,
    private val consumeMode: Int = 0
) {
    val isNullFlag: Boolean get() = isNull
    /**
     * The getter returns the stored HashMap itself, not a copy, so changes made through it alter
     * this request and its later JSON output.
     */
    val extraDataValue: HashMap<String, String> get() = extraData
    val userLevelValue: Int get() = userLevel
    val consumeModeValue: Int get() = consumeMode

    /**
     * 转换为JsonObject2对象
     */
    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        jsonObject.put("extra_data", extraData)
        jsonObject.putInt("user_level", userLevel)
        jsonObject.putInt("consume_mode", consumeMode)
        return jsonObject
    }

    /**
     * 转换为JSON字符串
     */
    fun toJson(): String {
        return toJsonObject().toString()
    }

    companion object {
        /**
         * 从JSON字符串创建实例
         */
        fun fromJson(json: String): SwitchQueueReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject2创建实例
         */
        fun fromJsonObject(json: JsonObject2): SwitchQueueReq {
            return SwitchQueueReq(
                isNull = false,
                extraData = if (json.has("extra_data")) {
                    json.optJsonObject("extra_data")?.let { extraDataObj ->
                        HashMap<String, String>().apply {
                            for (key in extraDataObj.keys()) {
                                // Every value is read with optString, so each entry is stored as a
                                // string; for example, {"a":"x"} yields a map with the single
                                // entry a -> "x".
                                put(key, extraDataObj.optString(key))
                            }
                        }
                    } ?: HashMap()
                } else HashMap(),
                userLevel = if (json.has("user_level")) json.optInt("user_level") else 0,
                consumeMode = if (json.has("consume_mode")) json.optInt("consume_mode") else 0
            )
        }

        /**
         * 从JSON数组字符串创建实例列表
         */
        fun listFromJson(arr: String): List<SwitchQueueReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        /**
         * 从JsonArray2创建实例列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<SwitchQueueReq> {
            // Each element is stringified and parsed again with fromJson, giving one request per
            // array element in order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    override fun toString(): String {
        return "SwitchQueueReq(_is_null=$isNull, extra_data=$extraData, " +
                "user_level=$userLevel, consume_mode=$consumeMode)"
    }
}
