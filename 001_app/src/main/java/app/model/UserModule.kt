/*
 * Maps a user module to and from Kuikly JSON, handing the nested user_info and button to UserInfo
 * and More. toJsonObject always writes all four keys. fromJsonObject gives any absent key the same
 * default the constructor uses, so a round trip keeps everything but _is_null, which is never
 * serialized.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class UserModule(
	val _is_null: Boolean = false,
	val user_info: UserInfo = UserInfo(true),
	val button: More = More(true),
	val title: String = "",
	val image_url: String = ""
) {
	fun toJsonObject(): JsonObject2 {
		val jo = JsonObject2()
		jo.put("user_info", user_info.toJsonObject())
		jo.put("button", button.toJsonObject())
		jo.put("title", title)
		jo.put("image_url", image_url)
		return jo
	}

	fun toJsonString(): String = toJsonObject().toString()

	companion object {
		fun parseJson(json: String): UserModule = fromJsonObject(JsonObject2(json))

		fun fromJsonObject(json: JsonObject2): UserModule {
			// A missing key and a value optJsonObject can't return as an object both yield
			// UserInfo(true). The button below follows the same rule with More(true).
			val userInfo = if (json.has("user_info")) json.optJsonObject("user_info")?.let { UserInfo.fromJsonObject(it) }
				?: UserInfo(true) else UserInfo(true)
			val button = if (json.has("button")) json.optJsonObject("button")?.let { More.parseObject(it) }
				?: More(true) else More(true)
			val title = if (json.has("title")) json.optString("title") else ""
			val imageUrl = if (json.has("image_url")) json.optString("image_url") else ""

			return UserModule(
				user_info = userInfo,
				button = button,
				title = title,
				image_url = imageUrl
			)
		}

		fun parseJsonArray(arr: String): List<UserModule> = fromJsonArray(JsonArray2(arr))

		fun fromJsonArray(arr: JsonArray2): List<UserModule> =
			arr.toList().map { parseJson(it.toString()) }
	}
}
