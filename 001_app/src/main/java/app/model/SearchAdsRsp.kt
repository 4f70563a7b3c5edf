/*
 * Wraps a list of SearchAds for JSON exchange, passing each entry to SearchAds.toJsonObject when
 * writing and to SearchAds.parseJson when reading.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SearchAdsRsp(
    val _is_null: Boolean = false,
    val list: List<SearchAds> = emptyList()
) {
    fun toJson(): JsonObject2 =JsonObject2().apply {
        // The list key is always written, as an empty array when there are no ads.
        put("list", JsonArray2().apply { list.forEach { put(it.toJsonObject()) } })
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        fun fromJson(json: JsonObject2): SearchAdsRsp = run {
            // A missing list key yields an empty list, and mapNotNull drops any index where
            // optJsonObject yields null.
            val list = if (json.has("list")) json.optJsonArray("list")!!.run { (0 until length()).mapNotNull { optJsonObject(it)?.let { item -> SearchAds.parseJson(item) } } } else emptyList()

            SearchAdsRsp(
                list = list
            )
        }

        fun fromJson(json: String): SearchAdsRsp = fromJson(JsonObject2(json))

        fun fromJsonArray(arr: JsonArray2): List<SearchAdsRsp> = arr.toList().map { fromJson(it.toString()) }

        fun fromJsonArray(arr: String): List<SearchAdsRsp> = fromJsonArray(JsonArray2(arr))
    }
}
