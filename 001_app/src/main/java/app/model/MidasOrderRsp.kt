/*
 * Holds the fields of an order response (token, url params, ret code, pf, offer id and error code)
 * and maps them to and from a flat JSON object. parseObject and toJsonObject use the same six
 * keys, so with _is_null left false, parsing the output of toJsonString gives back an equal
 * object. Any missing key falls back to the constructor default, which is an empty string, or 0
 * for ret.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class MidasOrderRsp constructor(
    val _is_null: Boolean = false,
    val token: String = "",
    val url_params: String = "",
    val ret: Int = 0,
    val pf: String = "",
    val offer_id: String = "",
    val err_code: String = ""
) {

    fun toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.put("token", token)
        jsonObject.put("url_params", url_params)
        // ret is the only numeric field and is written with putInt, matching the optInt that reads
        // it back.
        jsonObject.putInt("ret", ret)
        jsonObject.put("pf", pf)
        jsonObject.put("offer_id", offer_id)
        jsonObject.put("err_code", err_code)
        return jsonObject
    }

    fun toJsonString(): String = toJsonObject().toString()

    companion object {

        /**
         * Json转对象
         */
        @Throws(JsonException::class)
        fun parse(json: String): MidasOrderRsp {
            return parseObject(JsonObject(json))
        }

        /**
         * Json转对象
         */
        fun parseObject(json: JsonObject): MidasOrderRsp {
            return MidasOrderRsp(
                token = if (json.has("token")) json.optString("token") else "",
                url_params = if (json.has("url_params")) json.optString("url_params") else "",
                ret = if (json.has("ret")) json.optInt("ret") else 0,
                pf = if (json.has("pf")) json.optString("pf") else "",
                offer_id = if (json.has("offer_id")) json.optString("offer_id") else "",
                err_code = if (json.has("err_code")) json.optString("err_code") else ""
            )
        }

        /**
         * 列表Json转对象列表
         */
        @Throws(JsonException::class)
        fun parseList(arr: String): List<MidasOrderRsp> {
            return parseArray(JsonArray(arr))
        }

        /**
         * Json数组转对象列表
         */
        @Throws(JsonException::class)
        fun parseArray(arr: JsonArray): List<MidasOrderRsp> {
            // A list is parsed element by element through the string parser, so one non-object
            // element fails the whole call.
            return arr.toList().map {
                parse(it.toString())
            }
        }
    }
}
