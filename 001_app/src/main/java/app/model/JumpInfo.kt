/*
 * Converts a record of four strings (icon, name, url and id) to and from JSON under those same key
 * names. toJsonObject builds the object, and the companion parses a string, an object or an array
 * of them. isNull is left out of the JSON and is false after parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class JumpInfo(
	val isNull: Boolean = false,
	val icon: String = "",
	val name: String = "",
	val url: String = "",
	val id: String = ""
) {

	fun toJsonObject(): JsonObject =
		JsonObject().apply {
			put("icon", icon)
			put("name", name)
			put("url", url)
			put("id", id)
		}

	fun toJsonString(): String = toJsonObject().toString()

	// Reports the fields under their wire names.
	override fun toString(): String =
		"JumpInfo(_is_null=$isNull, icon=$icon, name=$name, url=$url, id=$id)"

	companion object {

		@Throws(JsonException::class)
		fun fromJson(json: String): JumpInfo =
			fromJsonObject(JsonObject(json))

		/**
		 * Absent keys become empty strings, so {"name":"a"} parses to name a with icon, url and id
		 * all empty.
		 */
		fun fromJsonObject(json: JsonObject): JumpInfo =
			JumpInfo(
				isNull = false,
				icon = if (json.has("icon")) json.getString("icon") else "",
				name = if (json.has("name")) json.getString("name") else "",
				url = if (json.has("url")) json.getString("url") else "",
				id = if (json.has("id")) json.getString("id") else ""
			)

		@Throws(JsonException::class)
		fun listFromJson(arr: String): List<JumpInfo> =
			listFromJsonArray(JsonArray(arr))

		@Throws(JsonException::class)
		fun listFromJsonArray(arr: JsonArray): List<JumpInfo> =
			arr.toList().map { fromJson(it.toString()) }
	}
}
