/*
 * Wraps a list of recommendable game entries and converts it to and from Kuikly JSON, parsing each
 * object in the list array with RecommendGameInfo.fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class RecommendableGameInfoRsp(
    /** 缺省数据标识，默认false */
    val _is_null: Boolean = false,
    val list: List<RecommendGameInfo> = emptyList(),
) {
    companion object {
        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2) = RecommendableGameInfoRsp().run {
            RecommendableGameInfoRsp(
                false,
                if (json.b("list")) json.m("list")!!.let { arr ->
                    // entries that are not JSON objects are skipped
                    (0 until arr.b()).mapNotNull { index ->
                        arr.k(index)?.let { RecommendGameInfo.fromJsonObject(it) }
                    }
                } else list,
            )
        }

        fun fromJsonArray(arr: String) = fromJsonArrayObject(JsonArray2(arr))

        fun fromJsonArrayObject(arr: JsonArray2) = arr.w().map { fromJson("$it") }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        // The array is built by joining each item's toJson() text into "[a,b]" and parsing that
        // string, so an empty list gives "[]".
        json.v("list", JsonArray2(list.joinToString(",", "[", "]") { it.toJson().toString() }))
        return json
    }

    fun toJsonString(): String = toJsonObject().toString()
}
