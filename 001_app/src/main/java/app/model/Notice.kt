/*
 * Holds an announcement as a list of NoticeItem entries and converts it to and from a Kuikly JSON
 * object. The string and array helpers all lead to fromJsonObject, and is_null is never written or
 * read, so it stays false after parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 公告
 */
data class Notice(
    val is_null: Boolean = false,
    // 告示列表
    val item_list: List<NoticeItem> = emptyList()
) {
    fun toJsonObject(): JsonObject2 {
        var obj = JsonObject2()

        val arr = JsonArray2()
        for ( v in item_list ) {
            arr.put(v.toJson())
        }
        // item_list is written only when it is non-empty, so an empty notice serialises to {}, and
        // {} parses back to an empty list.
        if (arr.length() > 0) {
            obj.put("item_list", arr)
        }
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "Notice(_is_null=$is_null, item_list=$item_list)"
    }

    companion object {
        fun parseJson(json: String): Notice {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): Notice {
            // mapNotNull skips array entries that are not JSON objects, so the parsed list can be
            // shorter than the array it came from.
            return Notice(
                item_list = if (json.has("item_list")) json.optJSONArray("item_list")!!.let { arr -> (0 until  arr.length()).mapNotNull { arr.optJSONObject(it)?.let { obj -> NoticeItem.fromJsonObject(obj) } } } else emptyList()
            )
        }

        fun parseList(arr: String): List<Notice> {
            return parseListArray(JsonArray2(arr))
        }

        fun parseListArray(arr: JsonArray2): List<Notice> {
            return arr.toList().map { parseJson(it.toString()) }
        }
    }
}
