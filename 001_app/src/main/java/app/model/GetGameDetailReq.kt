/*
 * Holds the two identifiers of a game-detail request and converts them to and from JSON through
 * the Kuikly JSONObject. The string and array entry points all feed into toJsonObject and
 * fromJsonObject. The isNull flag is never written to JSON and always comes back false after
 * parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameDetailReq(
    val isNull: Boolean = false,
    val gameBaseId: String = "",
    val gameId: String = ""
) {

    /**
     * Writes only game_base_id and game_id, so a round trip through JSON resets isNull to false.
     */
    fun toJsonObject(): JsonObject2 {
        val f = JsonObject2()
        f.put("game_base_id", gameBaseId)
        f.put("game_id", gameId)
        return f
    }

    fun toJson(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "GetGameDetailReq(_is_null=$isNull, game_base_id=$gameBaseId, game_id=$gameId)"
    }

    companion object {
        fun fromJson(json: String): GetGameDetailReq {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * A missing key yields an empty string, so parsing {} gives both ids as "" with isNull
         * false.
         */
        fun fromJsonObject(json: JsonObject2): GetGameDetailReq {
            return GetGameDetailReq(
                gameBaseId = if (json.has("game_base_id")) {
                    json.getString("game_base_id")
                } else {
                    ""
                },
                gameId = if (json.has("game_id")) {
                    json.getString("game_id")
                } else {
                    ""
                }
            )
        }

        fun listFromJson(arr: String): List<GetGameDetailReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<GetGameDetailReq> {
            // Each element is turned back into text and parsed again through fromJson rather than
            // cast.
            return arr.values().map {
                fromJson(it.toString())
            }
        }
    }
}
