/*
 * Holds one page of gift-center lottery records plus a status code, message, total and page
 * counters, and converts it to and from JSON with snake_case keys. Parsing goes from text to
 * JsonObject2 to the data class and builds list from the nested list array through
 * LotteryRecordRsp.parse. Writing turns each record back into JSON through its toJson. isNull is
 * not read or written by the JSON methods.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameGiftCenterRecordRsp(
    val isNull: Boolean = false,
    val ret: Int = 0,
    val msg: String = "",
    val total: Int = 0,
    val pageNow: Int = 0,
    val pageTotal: Int = 0,
    val list: List<LotteryRecordRsp> = emptyList(),
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetGameGiftCenterRecordRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetGameGiftCenterRecordRsp {
            // Missing keys take the constructor defaults, so a reply with only ret and msg gives
            // total, pageNow and pageTotal of 0 and an empty list.
            return GetGameGiftCenterRecordRsp(
                ret = if (json.has("ret")) json.optInt("ret") else 0,
                msg = if (json.has("msg")) json.optString("msg") else "",
                total = if (json.has("total")) json.optInt("total") else 0,
                pageNow = if (json.has("page_now")) json.optInt("page_now") else 0,
                pageTotal = if (json.has("page_total")) json.optInt("page_total") else 0,
                list = if (json.has("list")) {
                    val arr = json.optJsonArray("list")!!
                    // Entries that are not objects are skipped.
                    (0 until arr.length()).mapNotNull { i ->
                        arr.optJsonObject(i)?.let { LotteryRecordRsp.parse(it) }
                    }
                } else emptyList()
            )
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetGameGiftCenterRecordRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetGameGiftCenterRecordRsp> {
            // Each element goes through its text form into fromJson, one page object per element,
            // in array order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        // Every field is written even when it holds its default, so the output always has all six
        // keys.
        obj.putInt("ret", ret)
        obj.put("msg", msg)
        obj.putInt("total", total)
        obj.putInt("page_now", pageNow)
        obj.putInt("page_total", pageTotal)
        // Records are written as an array under one key.
        val arr = JsonArray2()
        for (e in list) {
            arr.put(e.toJson())
        }
        obj.put("list", arr)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString();
    }

    // Uses the wire field names rather than the property names.
    override fun toString(): String {
        return "GetGameGiftCenterRecordRsp(_is_null=$isNull, ret=$ret, msg=$msg, total=$total, page_now=$pageNow, page_total=$pageTotal, list=$list)"
    }
}
