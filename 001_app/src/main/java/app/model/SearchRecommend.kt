/*
 * Holds a search recommendation with an id, display text, a keyword and a type, and moves it
 * between Kuikly JSON and a data class. parse wraps the text for parseObject, parseArray parses
 * each element again from its string form, and toJsonObject writes the four fields back.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class SearchRecommend(
    val _is_null: Boolean = false,
    val id: Int = 0,
    val keywords_show: String = "",
    val keywords: String = "",
    val type: Int = 0
) {
    companion object {
        @Throws(e_2::class)
        fun parse(json: String): SearchRecommend {
            return parseObject(f_2(json))
        }

        /**
         * Both strings are read into locals before the constructor runs, and each is passed on
         * only if its key check is still true. The ints use k with 0 as their default. For
         * example, {"id":7,"keywords":"cat"} gives id 7, keywords_show "", keywords "cat" and type
         * 0.
         */
        fun parseObject(json: f_2): SearchRecommend {
            val keywords = if (json.b("keywords")) json.q("keywords") else ""
            val keywordsShow = if (json.b("keywords_show")) json.q("keywords_show") else ""
            return SearchRecommend(
                false,
                if (json.b("id")) json.k("id") else 0,
                if (json.b("keywords_show")) keywordsShow else "",
                if (json.b("keywords")) keywords else "",
                if (json.b("type")) json.k("type") else 0
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<SearchRecommend> {
            return parseArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun parseArray(arr: b_2): List<SearchRecommend> {
            return arr.w().map { parse(it.toString()) }
        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        // The ints are written through t and the strings through v; _is_null is never written.
        json.t("id", id)
        json.v("keywords_show", keywords_show)
        json.v("keywords", keywords)
        json.t("type", type)
        return json
    }
}
