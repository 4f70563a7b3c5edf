/*
 * Carries a single waitid string between Kotlin and JSON. parse and parseObject read the waitid
 * key, and toJsonObject and toJsonString write it back under the same key. parseList and
 * parseArray apply the same parsing to each element of an array.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class CancelQueueReq
(
         private val _is_null: Boolean = false,

         private val waitid: String = ""
) {

    val waitidValue: String get() = waitid

    val isNull: Boolean get() { return _is_null }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("waitid", waitidValue)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    override fun toString(): String { return "CancelQueueReq(_is_null=$_is_null, waitid=$waitid)" }
    companion object {
        fun parse(json: String): CancelQueueReq { return parseObject(JsonObject2(json)) }
        fun parseObject(json: JsonObject2): CancelQueueReq {
            // A missing waitid key yields an empty string rather than an error, so callers cannot
            // tell an absent key from an empty value.
            return CancelQueueReq(
                    _is_null = false,
                    waitid = if(json.has("waitid")) json.getString("waitid") else ""
            )
        }


        fun parseList(arr: String): List<CancelQueueReq> { return parseArray(JsonArray2(arr)) }
        fun parseArray(arr: JsonArray2): List<CancelQueueReq> {
            val jsonArr = arr.toList()
            return jsonArr.map { parse(it.toString()) }
        }
    }

}
