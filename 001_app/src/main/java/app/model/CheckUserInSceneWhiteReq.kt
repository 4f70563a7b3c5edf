/*
 * Carries a request of four fields between Kotlin and JSON. toJsonObject writes them under
 * snake_case keys, and the companion reads them back from a string, an object or an array. The
 * isNull flag is never written, and every parse sets it to false, so it does not survive a round
 * trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class CheckUserInSceneWhiteReq(
	val isNull: Boolean = false,
	val sceneCode: String = "",
	val userId: String = "",
	val openType: Int = 0,
	val openId: String = ""
) {

	fun toJsonObject(): JsonObject =
		JsonObject().apply {
			put("scene_code", sceneCode)
			put("user_id", userId)
			// open_type is the only field written with putInt, and fromJsonObject reads it back
			// with getInt rather than getString.
			putInt("open_type", openType)
			put("open_id", openId)
		}

	fun toJsonString(): String = toJsonObject().toString()

	// Reports the fields under their wire names.
	override fun toString(): String =
		"CheckUserInSceneWhiteReq(_is_null=$isNull, scene_code=$sceneCode, user_id=$userId, open_type=$openType, open_id=$openId)"

	companion object {

		@Throws(JsonException::class)
		fun fromJson(json: String): CheckUserInSceneWhiteReq =
			fromJsonObject(JsonObject(json))

		/**
		 * Each absent key falls back to the constructor default, so an empty object {} yields
		 * empty strings and openType 0.
		 */
		fun fromJsonObject(json: JsonObject): CheckUserInSceneWhiteReq =
			CheckUserInSceneWhiteReq(
				isNull = false,
				sceneCode = if (json.has("scene_code")) json.getString("scene_code") else "",
				userId = if (json.has("user_id")) json.getString("user_id") else "",
				openType = if (json.has("open_type")) json.getInt("open_type") else 0,
				openId = if (json.has("open_id")) json.getString("open_id") else ""
			)

		@Throws(JsonException::class)
		fun listFromJson(arr: String): List<CheckUserInSceneWhiteReq> =
			listFromJsonArray(JsonArray(arr))

		@Throws(JsonException::class)
		fun listFromJsonArray(arr: JsonArray): List<CheckUserInSceneWhiteReq> =
			arr.toList().map { fromJson(it.toString()) }
	}
}
