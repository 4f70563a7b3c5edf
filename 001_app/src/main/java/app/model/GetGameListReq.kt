/*
 * Builds and reads a game-list request carrying a tag name and an order number. parse fills absent
 * keys with "" and 0u, fromJson and the list helpers parse text before delegating to parse, and
 * toJson emits both keys. parse leaves the _is_null flag at false and it is not serialised.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameListReq (
    val _is_null: Boolean = false,
    val tag_name: String = "",
    val order: UInt = 0u
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetGameListReq = parse(JsonObject2(json))
        fun parse(json: JsonObject2): GetGameListReq {
            val tagName = if (json.has("tag_name")) json.optString("tag_name") else ""
            // The order is read as a signed int and reinterpreted as unsigned, so -2 arrives as
            // 4294967294u.
            val order = if (json.has("order")) json.optInt("order").toUInt() else 0u
            return GetGameListReq(tag_name = tagName, order = order)
        }
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetGameListReq> = listFromArray(JsonArray2(arr))
        @Throws(JsonException::class)
        fun listFromArray(arr: JsonArray2): List<GetGameListReq> = run { val arr2 = arr.toList()
            arr2.map({ it: Any? ->
                fromJson(it.toString())
            })
        }
    }
    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.put("tag_name", tag_name)
        json.put("order", order)
        return json
    }
    fun toJsonString(): String = toJson().toString()
}
