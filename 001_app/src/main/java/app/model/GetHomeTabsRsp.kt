/*
 * Turns a JSON response holding a "home_tabs" array into a list of HomeTab values, and back again.
 * Parsing runs from fromJson to fromJsonObject, which hands each array entry to
 * HomeTab.fromJsonObject. toJson reverses this by calling toJsonObject on each tab.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetHomeTabsRsp (

    val _is_null: Boolean = false,

    val home_tabs: List<HomeTab> = emptyList(),

    ) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetHomeTabsRsp {
            return fromJsonObject(JsonObject2(json))
        }
        fun fromJsonObject(json: JsonObject2): GetHomeTabsRsp {
            val _isNull = false
            // None of these cases fail: a missing key or a value that is not an array gives an
            // empty list, and entries that are not objects are dropped. For example, [{...}, 3]
            // gives one HomeTab.
            val _homeTabs = if (json.has("home_tabs")) {
                val arr = json.optJSONArray("home_tabs")
                if (arr == null) emptyList() else (0 until arr.length()).mapNotNull { index -> arr.optJSONObject(index)?.let { item -> HomeTab.fromJsonObject(item) } }
            } else {
                emptyList()
            }

            return GetHomeTabsRsp(
                _is_null  = _isNull,
                home_tabs  = _homeTabs
    )
        }
        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<GetHomeTabsRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<GetHomeTabsRsp> {
            // Each element is turned back into a string and parsed again through fromJson, so
            // every element must be a JSON object.
            return arr.toList().map{ fromJson(it.toString()) }
        }
    }
    fun toJson(): JsonObject2 {
        val ret = JsonObject2()
        val homeTabsArr = JsonArray2()
        for (t in home_tabs) homeTabsArr.put(t.toJsonObject())
        // The home_tabs key is always written, even as an empty array, and _is_null is never
        // written.
        ret.put("home_tabs", homeTabsArr)

        return ret
    }
    fun toJsonString(): String {
        return this.toJson().toString()
    }

    override fun toString(): String {
        return "GetHomeTabsRsp(_is_null=${_is_null}, home_tabs=$home_tabs)"
    }

}
