/*
 * Holds the outcome of a server selection (a result code plus a server id, server name and zone
 * id) and converts it to and from Kuikly JSON. Writing emits all four keys. Reading falls back to
 * 0 or an empty string for any absent key, matching the constructor defaults, and never sets
 * _is_null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class V3ReportMainServerSelectData(
	val _is_null: Boolean = false,
	val result: Int = 0,
	val server_id: String = "",
	val server_name: String = "",
	val zone_id: String = ""
) {
	fun toJsonObject(): JsonObject2 {
		val jo = JsonObject2()
		// result goes through putInt so it stays a JSON number, and fromJsonObject reads it back
		// with optInt.
		jo.putInt("result", result)
		jo.put("server_id", server_id)
		jo.put("server_name", server_name)
		jo.put("zone_id", zone_id)
		return jo
	}

	fun toJsonString(): String = toJsonObject().toString()

	companion object {
		fun parseJson(json: String): V3ReportMainServerSelectData = fromJsonObject(JsonObject2(json))

		fun fromJsonObject(json: JsonObject2): V3ReportMainServerSelectData {
			val result = if (json.has("result")) json.optInt("result") else 0
			val serverId = if (json.has("server_id")) json.optString("server_id") else ""
			val serverName = if (json.has("server_name")) json.optString("server_name") else ""
			val zoneId = if (json.has("zone_id")) json.optString("zone_id") else ""

			return V3ReportMainServerSelectData(
				result = result,
				server_id = serverId,
				server_name = serverName,
				zone_id = zoneId
			)
		}

		fun parseJsonArray(arr: String): List<V3ReportMainServerSelectData> =
			fromJsonArray(JsonArray2(arr))

		fun fromJsonArray(arr: JsonArray2): List<V3ReportMainServerSelectData> =
			arr.toList().map { parseJson(it.toString()) }
	}
}
