/*
 * Moves a request with one unsigned order value between Kotlin and JSON. toJsonObject writes it,
 * and the companion parses a string, an object or an array. isNull is not written and comes back
 * false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException

data class GetUserPlayingListReq(
	val isNull: Boolean = false,
	val order: UInt = 0u
) {

	fun toJsonObject(): JsonObject =
		JsonObject().apply {
			put("order", order)
		}

	fun toJsonString(): String = toJsonObject().toString()

	// Reports the fields under their wire names.
	override fun toString(): String =
		"GetUserPlayingListReq(_is_null=$isNull, order=$order)"

	companion object {

		@Throws(JsonException::class)
		fun fromJson(json: String): GetUserPlayingListReq =
			fromJsonObject(JsonObject(json))

		/**
		 * order is read as a signed Int and converted with toUInt, which keeps the bits: 5 stays
		 * 5u, while -1 becomes 4294967295u. A missing key gives 0u.
		 */
		fun fromJsonObject(json: JsonObject): GetUserPlayingListReq =
			GetUserPlayingListReq(
				isNull = false,
				order = if (json.has("order")) json.getInt("order").toUInt() else 0u
			)

		@Throws(JsonException::class)
		fun listFromJson(arr: String): List<GetUserPlayingListReq> =
			listFromJsonArray(JsonArray(arr))

		@Throws(JsonException::class)
		fun listFromJsonArray(arr: JsonArray): List<GetUserPlayingListReq> =
			arr.toList().map { fromJson(it.toString()) }
	}
}
