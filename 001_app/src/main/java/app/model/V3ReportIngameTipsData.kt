/*
 * Carries two game strings, play_game and convert_game, to and from JSON. A single record is
 * parsed by fromJson and built by fromJsonObject. listFromJsonArray turns each array element into
 * text and parses it again, and toJsonString serializes only the two strings.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class V3ReportIngameTipsData(
    val _is_null: Boolean = false,
    val play_game: String = "",
    val convert_game: String = ""
) {
    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): V3ReportIngameTipsData = fromJsonObject(JsonObject(json))

        /**
         * An absent key gives an empty string, so a missing field reads the same as an explicit
         * empty one.
         */
        fun fromJsonObject(json: JsonObject): V3ReportIngameTipsData = V3ReportIngameTipsData(
            _is_null = false,
            play_game = if (json.has("play_game")) json.getString("play_game") else "",
            convert_game = if (json.has("convert_game")) json.getString("convert_game") else ""
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<V3ReportIngameTipsData> = listFromJsonArray(JsonArray(arr))

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray): List<V3ReportIngameTipsData> = arr.toList().map { fromJson(it.toString()) }
    }

    /**
     * _is_null is not written, so a round trip through JSON always comes back with it set to
     * false.
     */
    fun toJsonObject(): JsonObject = JsonObject().also {
        it.set("play_game", play_game)
        it.set("convert_game", convert_game)
    }

    fun toJsonString(): String = toJsonObject().toString()
}
