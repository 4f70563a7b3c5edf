/*
 * Maps a request holding one game_base_id string to and from JSON. toJsonObject and toJsonString
 * write it, and the companion parses single objects or arrays. isNull stays out of the JSON and is
 * false after any parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException

data class GetGameVersionListReq(
	val isNull: Boolean = false,
	val gameBaseId: String = ""
) {

	fun toJsonObject(): JsonObject =
		JsonObject().apply {
			put("game_base_id", gameBaseId)
		}

	fun toJsonString(): String = toJsonObject().toString()

	// Reports the fields under their wire names.
	override fun toString(): String =
		"GetGameVersionListReq(_is_null=$isNull, game_base_id=$gameBaseId)"

	companion object {

		@Throws(JsonException::class)
		fun fromJson(json: String): GetGameVersionListReq =
			fromJsonObject(JsonObject(json))

		/**
		 * A missing game_base_id key gives an empty string rather than an error.
		 */
		fun fromJsonObject(json: JsonObject): GetGameVersionListReq =
			GetGameVersionListReq(
				isNull = false,
				gameBaseId = if (json.has("game_base_id")) json.getString("game_base_id") else ""
			)

		@Throws(JsonException::class)
		fun listFromJson(arr: String): List<GetGameVersionListReq> =
			listFromJsonArray(JsonArray(arr))

		/**
		 * Each array element is turned back into text and parsed again by fromJson, so it goes
		 * through the same path as a single object string.
		 */
		@Throws(JsonException::class)
		fun listFromJsonArray(arr: JsonArray): List<GetGameVersionListReq> =
			arr.toList().map { fromJson(it.toString()) }
	}
}
