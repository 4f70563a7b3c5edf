/*
 * Maps a lottery response between a Kotlin data object and Kuikly JSON in both directions.
 * Building a JSON object writes all fields but the _is_null flag, and the string form is its text.
 * Reading goes through fromJsonObject: fromJson parses text into an object first, and the list
 * readers parse an array and hand each element to fromJson. Each missing key falls back to the
 * same default the constructor gives. The class holds no shared state, so the calls need no set
 * order.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * The _is_null flag is never written to JSON, and fromJsonObject always sets it to false, so it
 * does not survive a round trip.
 */
data class LotteryRsp(
    val _is_null: Boolean = false,
    val ret: Int = 0,
    val msg: String = "",
    val ams_serial_num: String = "",
    val time_now: String = "",
    val activity_id: Int = 0,
    val package_group_ids: String = "",
    val package_ids: String = "",
    val package_num: Int = 0,
    val extend: String = "",
    val package_cdkey: String = "",
    val package_name: String = "",
    val code: Int = 0,
    val message: String = ""
) {

    // To Json Object
    fun toJson(): JsonObject2 {
        // Integer fields go in with putInt and text fields with put. Key names match the property
        // names exactly, which fromJsonObject relies on when reading them back.
        val jsonObj = JsonObject2()
        jsonObj.putInt("ret", ret)
        jsonObj.put("msg", msg)
        jsonObj.put("ams_serial_num", ams_serial_num)
        jsonObj.put("time_now", time_now)
        jsonObj.putInt("activity_id", activity_id)
        jsonObj.put("package_group_ids", package_group_ids)
        jsonObj.put("package_ids", package_ids)
        jsonObj.putInt("package_num", package_num)
        jsonObj.put("extend", extend)
        jsonObj.put("package_cdkey", package_cdkey)
        jsonObj.put("package_name", package_name)
        jsonObj.putInt("code", code)
        jsonObj.put("message", message)
        return jsonObj
    }

    // To Json String
    fun toJsonString(): String {
        // For a default instance this gives text in which every integer key is 0 and every text
        // key is empty, with no _is_null key.
        return toJson().toString()
    }

    companion object {
        // From Json Object
        @Suppress("UNUSED")
        fun fromJsonObject(json: JsonObject2): LotteryRsp {
            // Each field is read only when its key is present, and otherwise gets the
            // constructor's default. For example, {"ret":5} gives ret 5, an empty msg, a zero
            // code, and so on. Unknown keys are ignored.
            return LotteryRsp(
                _is_null = false,
                ret = if (json.has("ret")) {
                    json.optInt("ret")
                } else {
                    0
                },
                msg = if (json.has("msg")) {
                    json.optString("msg")
                } else {
                    ""
                },
                ams_serial_num = if (json.has("ams_serial_num")) {
                    json.optString("ams_serial_num")
                } else {
                    ""
                },
                time_now = if (json.has("time_now")) {
                    json.optString("time_now")
                } else {
                    ""
                },
                activity_id = if (json.has("activity_id")) {
                    json.optInt("activity_id")
                } else {
                    0
                },
                package_group_ids = if (json.has("package_group_ids")) {
                    json.optString("package_group_ids")
                } else {
                    ""
                },
                package_ids = if (json.has("package_ids")) {
                    json.optString("package_ids")
                } else {
                    ""
                },
                package_num = if (json.has("package_num")) {
                    json.optInt("package_num")
                } else {
                    0
                },
                extend = if (json.has("extend")) {
                    json.optString("extend")
                } else {
                    ""
                },
                package_cdkey = if (json.has("package_cdkey")) {
                    json.optString("package_cdkey")
                } else {
                    ""
                },
                package_name = if (json.has("package_name")) {
                    json.optString("package_name")
                } else {
                    ""
                },
                code = if (json.has("code")) {
                    json.optInt("code")
                } else {
                    0
                },
                message = if (json.has("message")) {
                    json.optString("message")
                } else {
                    ""
                }
            )
        }

        // From Json String
        @Suppress("UNUSED")
        @Throws(JsonException::class)
        fun fromJson(json: String): LotteryRsp {
            // The text must parse as a JSON object; the JsonException declared here is where parse
            // failures surface.
            return fromJsonObject(JsonObject2(json))
        }

        // From Json Array String
        @Suppress("UNUSED")
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<LotteryRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        // From Json Array Object
        @Suppress("UNUSED")
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<LotteryRsp> {
            // Each element is turned back into text and parsed again through fromJson. Elements
            // must therefore serialize as JSON object text, and the output keeps the array order.
            // An empty array gives an empty list.
            val iterator = arr.toList()
            return iterator.map { json -> fromJson(json.toString()) }
        }
    }
}
