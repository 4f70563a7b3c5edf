/*
 * Maps a callback request between JSON text and an immutable data object holding three string
 * fields and a map of integer statuses. Parsing goes from parse to parseObject. List parsing turns
 * each array element back into text and sends it down the same path. toJsonObject and toJsonString
 * write the fields back out but leave out _is_null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class BizCallBackReq(
    val _is_null: Boolean = false,
    val event_type: String = "",
    val biz_type: String = "",
    val event_data: String = "",
    val status:HashMap<String,Int> = hashMapOf()
)
{
    companion object
    {
        @Throws(JsonException2::class)
        fun parse(json: String): BizCallBackReq = parseObject(JsonObject2(json))
        // Each missing key falls back to the constructor default, so an empty object {} yields
        // three empty strings and an empty status map. _is_null is always false for objects built
        // here.
        fun parseObject(json: JsonObject2): BizCallBackReq
        {
            return BizCallBackReq(
                false,
                if (json.has("event_type")) json.getString("event_type") else "",
                if (json.has("biz_type")) json.getString("biz_type") else "",
                if (json.has("event_data")) json.getString("event_data") else "",
                run {
                    var ret = hashMapOf<String, Int>()
                    // A missing status key leaves the map empty. Every key of a present status
                    // object is copied, and getInt is called on each of its values.
                    var jobj = if (json.has("status")) json.getJsonObject("status") else null
                    if (jobj != null)
                    {
                        var k = jobj.keys()
                        for (item in k)
                        {
                            ret[item] = jobj.getInt(item)
                        }
                    }
                    ret
                }
            )
        }
        @Throws(JsonException2::class)
        fun parseList(arr: String): List<BizCallBackReq> = parseArray(JsonArray2(arr))
        // Each element is turned into a string and parsed again, so an element that is not an
        // object fails inside parse instead of being skipped.
        @Throws(JsonException2::class)
        fun parseArray(arr: JsonArray2): List<BizCallBackReq>
            = arr.toList().map { parse(it.toString()) }
    }

    /**
     * _is_null is not written, so a round trip through JSON resets it to false.
     */
    fun toJsonObject(): JsonObject2
    {
        var ret = JsonObject2()
        ret.put("event_type", event_type)
        ret.put("biz_type", biz_type)
        ret.put("event_data", event_data)
        ret.put("status", status)

        return ret
    }

    fun toJsonString(): String = toJsonObject().toString()
}
