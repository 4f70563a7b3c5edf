/*
 * Maps a goods request between JSON text and a value with three string fields, filling any absent
 * key with an empty string. Parsing goes from text to object to instance, and createJsonObject
 * reverses it. The _is_null flag is never read from or written to JSON, so a parsed instance
 * always has it false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class OrderMidasGoodsReq(
    val _is_null: Boolean = false,  // _is_null 标志
    val biz: String = "",
    val goods_id: String = "",
    val page_type: String = "",
) {
    companion object {
        fun parseJson(json: String): OrderMidasGoodsReq = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): OrderMidasGoodsReq {
            return OrderMidasGoodsReq(
                _is_null = false,
                biz = if (json.has("biz")) json.getString("biz") else "",
                goods_id = if (json.has("goods_id")) json.getString("goods_id") else "",
                page_type = if (json.has("page_type")) json.getString("page_type") else "",
            )
        }

        fun listFromJsonString(arr: String): List<OrderMidasGoodsReq> = listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<OrderMidasGoodsReq> {
            // Each array element is turned back into text and parsed again, so every element goes
            // through the same single-object path as parseJson.
            return arr.toList().map { parseJson(it.toString()) }
        }
    }

    // 转换为 JsonObject2 对象
    fun createJsonObject(): JsonObject2 {
        val json = JsonObject2().apply {
            putString("biz", biz)
            putString("goods_id", goods_id)
            putString("page_type", page_type)
        }
        return json
    }

    // 转换为 JSON 字符串
    fun toJsonString(): String {
        return createJsonObject().toString()
    }
}
