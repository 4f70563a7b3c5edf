/*
 * Maps a proxy scheduling request between a Kotlin data object and Kuikly JSON. It uses the same
 * read and write path as the other model classes, but it also carries a string list that is stored
 * as a JSON array. Writing skips the _is_null flag. Reading fills any missing key with the
 * constructor's default.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ProxyScheduleReq(
    val _is_null: Boolean = false,
    val identity: String = "",
    val device_id: String = "",
    val proxy_black_list: List<String> = emptyList(),
    val client_ip: String = ""
) {

    // To Json Object
    fun toJson(): JsonObject2 {
        val jsonObj = JsonObject2()
        jsonObj.put("identity", identity)
        jsonObj.put("device_id", device_id)
        // The list is copied element by element into a new array. An empty list still writes the
        // key as an empty array rather than leaving it out.
        val jsonArr = JsonArray2()
        proxy_black_list.forEach { jsonArr.put(it) }
        jsonObj.put("proxy_black_list", jsonArr)
        jsonObj.put("client_ip", client_ip)
        return jsonObj
    }

    // To Json String
    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        // From Json Object
        @Suppress("UNUSED")
        fun fromJsonObject(json: JsonObject2): ProxyScheduleReq {
            return ProxyScheduleReq(
                _is_null = false,
                identity = if (json.has("identity")) {
                    json.optString("identity")
                } else {
                    ""
                },
                device_id = if (json.has("device_id")) {
                    json.optString("device_id")
                } else {
                    ""
                },
                proxy_black_list = if (json.has("proxy_black_list")) {
                    // The !! assumes the key holds an array, and a null result raises
                    // NullPointerException. Elements are read by index from 0 up to length minus
                    // 1, so their order is kept.
                    val jsonArr = json.optJsonArray("proxy_black_list")!!
                    (0 until jsonArr.length()).mapNotNull { jsonArr.optString(it) }
                } else {
                    // A missing key gives an empty list, which matches the constructor default.
                    emptyList()
                },
                client_ip = if (json.has("client_ip")) {
                    json.optString("client_ip")
                } else {
                    ""
                }
            )
        }

        // From Json String
        @Suppress("UNUSED")
        @Throws(JsonException::class)
        fun fromJson(json: String): ProxyScheduleReq {
            return fromJsonObject(JsonObject2(json))
        }

        // From Json Array String
        @Suppress("UNUSED")
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<ProxyScheduleReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        // From Json Array Object
        @Suppress("UNUSED")
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<ProxyScheduleReq> {
            val iterator = arr.toList()
            // Each element is re-serialized and parsed through fromJson, so every element must be
            // JSON object text.
            return iterator.map { json -> fromJson(json.toString()) }
        }
    }
}
