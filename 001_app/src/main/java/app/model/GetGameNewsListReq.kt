/*
 * Carries the single game_id string of a news-list request to and from JSON. Parsing reads game_id
 * when it is present and otherwise uses "". Serialising always writes game_id, so an instance
 * built without it sends "game_id":"" rather than omitting the key. isNull is always false after
 * parsing and is never serialised.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameNewsListReq(
    @get:JvmName("getIsNull") val isNull: Boolean = false,
    @get:JvmName("getGameId") val gameId: String = "",
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): GetGameNewsListReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): GetGameNewsListReq {
            // For example, {"game_id":"42"} gives gameId "42", and {} gives "".
            val gameId = if (json.has("game_id")) { json.getString("game_id") } else { "" }
            return GetGameNewsListReq(false,
                gameId,
            )
        }

        @Throws(JsonException::class)
        fun fromJsonArray(arr: String): List<GetGameNewsListReq> {
            return fromJsonArrayNode(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun fromJsonArrayNode(arr: JsonArray2): List<GetGameNewsListReq> {
            // Each element is serialised again and parsed by fromJson, so elements that are not
            // JSON objects cannot be parsed.
            return arr.toList().map {
                fromJson(it.toString())
            }
        }
    }

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.putString("game_id", gameId)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "GetGameNewsListReq(_is_null=${isNull}, game_id=${gameId})"
    }


}
