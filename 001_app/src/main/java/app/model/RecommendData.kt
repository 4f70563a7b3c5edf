/*
 * Wraps a list of RecommendItem values for JSON transport. toJsonObject collects each item's
 * toJson output into an array and attaches it under recommendlist. fromJsonObject rebuilds the
 * list through RecommendItem.fromJsonObject. The list helpers apply fromJson to each element of an
 * outer array, and _is_null is neither written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * RecommendData API包装
 */
data class RecommendData(
    /** 对象是否为空 */
    val _is_null: Boolean = false,

    /** 需要推荐的内容, 可以多个 */
    val recommendlist: List<RecommendItem> = listOf()
) {
    /**
     * 构建为JsonObject对象
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        val arr = JsonArray2()
        for (e in recommendlist) {
            arr.put(e.toJson())
        }
        // An empty list leaves the key out entirely. fromJsonObject maps that missing key back to
        // an empty list, so the round trip still holds.
        if (recommendlist.isNotEmpty()) {
            json.put("recommendlist", arr)
        }
        return json
    }

    /**
     * 序列化为Json字符串
     */
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        /**
         * 从Json字符串中反序列化
         */
        fun fromJson(json: String): RecommendData {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * 从JsonObject对象中反序列化
         */
        fun fromJsonObject(json: JsonObject2): RecommendData {
            val recommendList = if (json.has("recommendlist")) {
                // When the key is present, the array is asserted non-null with !!. Entries for
                // which optJsonObject returns null are dropped by mapNotNull, so an array of three
                // entries with one non-object entry yields two items.
                val rawArr = json.optJsonArray("recommendlist")!!
                (0 until rawArr.length()).mapNotNull {
                    rawArr.optJsonObject(it)?.let { obj -> RecommendItem.fromJsonObject(obj) }
                }
            } else { listOf() }
            return RecommendData(
                recommendlist = recommendList
            )
        }

        /**
         * 从JsonArray中反序列化列表
         */
        fun listFromJson(arr: String): List<RecommendData> {
            val jsonArr = JsonArray2(arr)
            return listFromJsonArray(jsonArr)
        }

        /**
         * 从JsonArray对象中反序列化列表
         */
        fun listFromJsonArray(arr: JsonArray2): List<RecommendData> {
            return arr.toList().map { fromJson(it.toString()) }
        }
    }
}
