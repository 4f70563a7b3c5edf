/*
 * Maps an add-game request between Kotlin and the Kuikly JSON types. toJsonObject and toJsonString
 * write only the game_id field, and the companion parses one object or an array of them back. The
 * isNull flag never reaches the JSON output, and parsing always sets it to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AddGameToPlayingListReq(

    val isNull: Boolean = false,
    val game_id: String = "",

) {

    /**
     * Builds a new object that holds only game_id, so an empty id is sent as an empty string
     * rather than left out.
     */
    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("game_id", this.game_id)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "AddGameToPlayingListReq(_is_null=" + this.isNull + ", game_id=" + this.game_id + ")"
    }

    companion object {

        fun fromJsonObject(json: JsonObject2): AddGameToPlayingListReq {
            val addGameToPlayingListReq: AddGameToPlayingListReq

            // A missing game_id key yields an empty string instead of an exception.
            addGameToPlayingListReq=AddGameToPlayingListReq(
                false,
                if (json.has("game_id")) json.getString("game_id") else ""
            );return addGameToPlayingListReq
        }

        @Throws(JsonException::class)
        fun parseFromJson(json: String): AddGameToPlayingListReq {
            return fromJsonObject(JsonObject2(json))
        }

        @Throws(JsonException::class)
        fun parseList(arr: String): List<AddGameToPlayingListReq> {
            return parseListFromArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun parseListFromArray(arr: JsonArray2): List<AddGameToPlayingListReq> {
            // Each element is turned back into text and reparsed through parseFromJson, so every
            // element must be the text of a JSON object.
            val items = arr.toList() as Iterable<Any>
            val result = ArrayList<AddGameToPlayingListReq>()
            for (it in items) {
                result.add(Companion.parseFromJson(it.toString()))
            }
            return result
        }
    }
}
