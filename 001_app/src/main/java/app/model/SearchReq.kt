/*
 * Converts a search request of keywords and scene to and from JSON under keys of the same names.
 * toJsonObject and toJsonString build the outgoing form, and fromJson feeds parsed text to
 * fromJsonObject. The list helpers map each array element through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SearchReq(val isNull: Boolean = false, val keywords: String = "",// 搜索关键词
                     val scene: String = "") {// 搜索范围

    fun toJsonObject(): JsonObject2 {
        val jsonObject = JsonObject2()
        //字符串
        jsonObject.v("keywords", keywords)
        //字符串
        jsonObject.v("scene", scene)
        return jsonObject
    }

    companion object {
        fun fromJson(json: String): SearchReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): SearchReq {
            // Parsing always sets isNull to false, and keywords or scene becomes an empty string
            // whenever b returns false for its key.
            return SearchReq(
                    false,
                    if (json.b("keywords")) json.q("keywords") else "",
                    if (json.b("scene")) json.q("scene") else "")
        }

        fun listFromJson(arr: String): List<SearchReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<SearchReq> {
            return arr.w().map {
                SearchReq.fromJson(it.toString())
            }

        }

    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "SearchReq(_is_null=$isNull, keywords=$keywords, scene=$scene)"
    }
}
