/*
 * Models a record holding a nested GameModule plus four strings for play duration, times and a
 * game id. fromJson parses into fromJsonObject, which hands the nested game_info to
 * GameModule.fromJsonObject. toJsonObject mirrors this by nesting GameModule's own toJsonObject
 * output. The _is_null flag is never written to JSON and is false on every parsed value.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GameDuration(
    private val _is_null: Boolean = false,
    private val game_info: GameModule = GameModule(true),
    private val play_duration: String = "",
    private val last_play_time: String = "",
    private val last_game_id: String = "",
    private val first_play_time: String = ""
) {

    fun getFirstPlayTimeText(): String = first_play_time

    fun getGameInfoValue(): GameModule = game_info

    fun getLastGameIdValue(): String = last_game_id

    fun getLastPlayTimeValue(): String = last_play_time

    fun getPlayDurationValue(): String = play_duration

    fun isNull(): Boolean = _is_null

    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        // game_info is written as a nested object, not a string, which is the form fromJsonObject
        // reads back through optJSONObject.
        put("game_info", game_info.toJsonObject())
        put("play_duration", play_duration)
        put("last_play_time", last_play_time)
        put("last_game_id", last_game_id)
        put("first_play_time", first_play_time)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String =
        "_GetUserPlayingListRsp_GameDuration(_is_null=$_is_null, game_info=$game_info, " +
                "play_duration=$play_duration, last_play_time=$last_play_time, " +
                "last_game_id=$last_game_id, first_play_time=$first_play_time)"

    companion object {
        fun fromJson(json: String): GameDuration = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): GameDuration {
            // game_info falls back to GameModule(true), the constructor default, both when the key
            // is absent and when optJSONObject yields null, for example when the value is not an
            // object. The string fields default to empty text.
            val duration = GameDuration(
                _is_null = false,
                game_info = if (json.has("game_info")) json.optJSONObject("game_info")?.let { GameModule.fromJsonObject(it) }
                    ?: GameModule(true) else GameModule(true),
                play_duration = if (json.has("play_duration")) json.optString("play_duration") else "",
                last_play_time = if (json.has("last_play_time")) json.optString("last_play_time") else "",
                last_game_id = if (json.has("last_game_id")) json.optString("last_game_id") else "",
                first_play_time = if (json.has("first_play_time")) json.optString("first_play_time") else ""
            )
            return duration
        }

        fun listFromJson(arr: String): List<GameDuration> = listFromJsonArray(JsonArray2(arr))

        fun listFromJsonArray(arr: JsonArray2): List<GameDuration> =
            arr.toList().map { fromJson(it.toString()) }
    }
}
