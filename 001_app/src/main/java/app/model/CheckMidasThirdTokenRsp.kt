/*
 * Holds a response's ret code and msg text and converts it to and from Kuikly JSON objects.
 * fromJson wraps the text and hands off to fromJsonObject, and the list helpers parse each array
 * element the same way.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class CheckMidasThirdTokenRsp(
    val _is_null: Boolean = false,
    private val ret: Int = 0,
    private val msg: String = ""
) {
    fun getRet(): Int = ret
    fun getMsg(): String = msg

    companion object {
        fun fromJson(json: String): CheckMidasThirdTokenRsp = fromJsonObject(JsonObject2(json))
        /**
         * Absent keys fall back to 0 and an empty string. _is_null is never read from JSON, so
         * parsed objects always report false.
         */
        fun fromJsonObject(json: JsonObject2): CheckMidasThirdTokenRsp = CheckMidasThirdTokenRsp(
            ret = if (json.has("ret")) json.getInt("ret") else 0,
            msg = if (json.has("msg")) json.getString("msg") else ""
        )
        fun listFromJson(arr: String): List<CheckMidasThirdTokenRsp> = listFromJsonArray(JsonArray2(arr))
        fun listFromJsonArray(arr: JsonArray2): List<CheckMidasThirdTokenRsp> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.putInt("ret", ret)
        obj.put("msg", msg)
        return obj
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String = "CheckMidasThirdTokenRsp(_is_null=$_is_null, ret=$ret, msg=$msg)"
}
