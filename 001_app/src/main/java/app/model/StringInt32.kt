/*
 * Holds one pair of a string key and an Int value and converts it to and from Kuikly JSON objects.
 * Missing keys fall back to "" and 0 on parse, and _is_null is never serialized.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class StringInt32(val _is_null: Boolean = false, val key: String = "",  val value: Int = 0) {

	fun toJsonObject() : JsonObject2 {
		val o = JsonObject2()
		o.put("key", key)
		o.put("value", value)
		return o
	}
	fun toJson() : String = toJsonObject().toString()
	companion object {
		fun fromJson(str: String) : StringInt32 = fromJsonObject(JsonObject2(str))
		fun fromJsonObject(json: JsonObject2) : StringInt32 {
			return StringInt32(
				key = if(json.has("key")) json.optString("key") else "",
				value = if(json.has("value")) json.optInt("value") else 0
			)
		}
		fun listFromJson(arr: String) : List<StringInt32> = listFromJsonArray(JsonArray2(arr))
		// Elements are reparsed from their text form, so {"key":"a"} becomes key "a" with value 0.
		fun listFromJsonArray(arr: JsonArray2) : List<StringInt32> = arr.toList().map{ fromJson(it.toString()) }
	}
	override fun toString() = "_string_int32(_is_null=$_is_null, key=$key, value=$value)"
}
