/*
 * Holds a link and its title read from JSON. parseObject fills both fields, and toJsonObject
 * writes them back under the same keys, jump_url and title. The list helpers parse each array
 * element the same way.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class More
(
         private val _is_null: Boolean = false,

         private val jump_url: String = "",

         private val title: String = ""
) {

    val jumpUrlValue: String get() = jump_url



    val titleValue: String get() = title

    val isNull: Boolean get() { return _is_null }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("jump_url", jumpUrlValue)
        json.put("title", titleValue)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    override fun toString(): String { return "More(_is_null=$_is_null, jump_url=$jump_url, title=$title)" }
    companion object {
        fun parse(json: String): More { return parseObject(JsonObject2(json)) }
        fun parseObject(json: JsonObject2): More {
            // Each absent key becomes an empty string on its own, so an object with only a title
            // still parses, with jumpUrlValue left empty.
            return More(
                    _is_null = false,
                    jump_url = if(json.has("jump_url")) json.getString("jump_url") else "",
                    title = if(json.has("title")) json.getString("title") else ""
            )
        }


        fun parseList(arr: String): List<More> { return parseArray(JsonArray2(arr)) }
        fun parseArray(arr: JsonArray2): List<More> {
            val jsonArr = arr.toList()
            // Each element is turned back into text and reparsed through parse, so elements are
            // expected to be JSON objects themselves.
            return jsonArr.map { parse(it.toString()) }
        }
    }

}
