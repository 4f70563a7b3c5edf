/*
 * Holds one search advertisement entry and converts it to and from JSON text with the Kuikly JSON
 * types. Parsing fills any absent key with the same default the constructor uses. A round trip
 * through toJsonString and parse therefore keeps every field except _is_null, which is never
 * written and is always read back as false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

public data class SearchAds(
    val _is_null: Boolean = false,
    val id: Int = 0,
    val url: String = "",
    val image: String = "",
    val image_mobile: String = ""
) {
    public fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            putInt("id", id)
            put("url", url)
            put("image", image)
            put("image_mobile", image_mobile)
        }
    }

    public fun toJsonString(): String {
        return toJsonObject().toString()
    }

    public companion object {
        public fun parse(json: String): SearchAds = parseJson(JsonObject2(json))
        public fun parseJson(json: JsonObject2): SearchAds {
            return  SearchAds(
                false,
                if (json.has("id")) json.getInt("id") else 0,
                if (json.has("url")) json.getString("url") else "",
                if (json.has("image")) json.getString("image") else "",
                if (json.has("image_mobile")) json.getString("image_mobile") else "")
        }
    
        public fun parseList(arr: String): List<SearchAds> = parseArray(JsonArray2(arr))

        /**
         * Each array element is turned back into text and parsed again, so the elements are
         * expected to be JSON objects, one entry per element in order.
         */
        public fun parseArray(arr: JsonArray2): List<SearchAds> = arr.toList().map { parse(it.toString()) }
    }
}
