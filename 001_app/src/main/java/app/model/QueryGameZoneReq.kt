/*
 * Carries a game_id for a game-zone query and converts it to and from JSON. fromJsonObject reads
 * game_id when the key is present and otherwise keeps the empty default. toJson writes only
 * game_id and leaves _is_null out.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class QueryGameZoneReq(
    val _is_null: Boolean = false,
    val game_id: String = "",
) {
    companion object {
        fun fromJson(json: String): QueryGameZoneReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): QueryGameZoneReq {
            return QueryGameZoneReq(
                game_id = if (json.has("game_id")) { json.getString("game_id")} else { "" },
            )
        }

        fun listFromJson(arr: String): List<QueryGameZoneReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<QueryGameZoneReq> {
            // Each array element is rendered to text and reparsed through fromJson, which keeps
            // the original order.
            return arr.toList().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("game_id", game_id)
        return obj
    }

    fun toJsonString(): String {
        return toJson().toString()
    }
}
