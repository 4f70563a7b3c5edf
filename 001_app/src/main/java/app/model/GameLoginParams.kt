/*
 * Carries a game_zone_id string and an extra string and converts them to and from Kuikly JSON.
 * Both parse paths end in fromJsonObject, and toJsonObject writes only the two strings, leaving
 * out _is_null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GameLoginParams(
    private val _is_null: Boolean = false,
    private val game_zone_id: String = "",
    private val extra: String = ""
) {

    fun getExtraValue(): String = extra

    fun getGameZoneIdValue(): String = game_zone_id

    fun getIsNullFlag(): Boolean = _is_null

    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        put("game_zone_id", game_zone_id)
        put("extra", extra)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String =
        "GameLoginParams(_is_null=$_is_null, game_zone_id=$game_zone_id, extra=$extra)"

    companion object {
        fun fromJson(json: String): GameLoginParams = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GameLoginParams {
            // Absent keys become empty strings, so {"extra":"x"} parses to an empty game_zone_id
            // and an extra of x.
            val params = GameLoginParams(
                _is_null = false,
                game_zone_id = if (json.has("game_zone_id")) json.optString("game_zone_id") else "",
                extra = if (json.has("extra")) json.optString("extra") else ""
            )
            return params
        }

        fun listFromJson(arr: String): List<GameLoginParams> = listFromJsonArray(JsonArray2(arr))

        /**
         * Elements are turned into text and reparsed one by one through fromJson, keeping their
         * array order.
         */
        fun listFromJsonArray(arr: JsonArray2): List<GameLoginParams> =
            arr.toList().map { fromJson(it.toString()) }
    }
}
