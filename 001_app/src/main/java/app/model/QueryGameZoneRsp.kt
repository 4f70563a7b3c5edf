/*
 * Maps a zone query response, made of two integer codes and a list of TreeNode entries, to and
 * from JSON. TreeNode handles each node through parse when reading and toJson when writing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class QueryGameZoneRsp(
    val _is_null: Boolean = false,
    val game_type: Int = 0,
    val area_type: Int = 0,
    val value: List<TreeNode> = emptyList()
) {
    fun toJson(): JsonObject2 =JsonObject2().apply {
        put("game_type", game_type)
        put("area_type", area_type)
        // The value key is left out when the list is empty, and fromJson reads a missing key as an
        // empty list, so both forms load the same.
        if (value.isNotEmpty()) put("value", JsonArray2().apply { value.forEach { put(it.toJson()) } })
    }

    fun toJsonString(): String = toJson().toString()

    companion object {
        fun fromJson(json: JsonObject2): QueryGameZoneRsp = run {
            val game_type = if (json.has("game_type")) json.optInt("game_type") else 0
            val area_type = if (json.has("area_type")) json.optInt("area_type") else 0
            // mapNotNull skips any index where optJsonObject yields null, so the resulting list
            // can be shorter than the JSON array.
            val value = if (json.has("value")) json.optJsonArray("value")!!.run { (0 until length()).mapNotNull { optJsonObject(it)?.let { item -> TreeNode.parse(item) } } } else emptyList()

            QueryGameZoneRsp(
                game_type = game_type,
                area_type = area_type,
                value = value
            )
        }

        fun fromJson(json: String): QueryGameZoneRsp = fromJson(JsonObject2(json))

        fun fromJsonArray(arr: JsonArray2): List<QueryGameZoneRsp> = arr.toList().map { fromJson(it.toString()) }

        fun fromJsonArray(arr: String): List<QueryGameZoneRsp> = fromJsonArray(JsonArray2(arr))
    }
}
