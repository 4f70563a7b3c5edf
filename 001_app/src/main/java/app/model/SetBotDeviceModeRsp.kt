/*
 * Holds a result code and message and converts them to and from JSON. Encoding writes only ret and
 * msg. Decoding reads them back and falls back to 0 and an empty string for absent keys, so
 * _is_null never passes through JSON and decoded objects always carry false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2

data class SetBotDeviceModeRsp(
	val _is_null: Boolean = false,
	val ret: Int = 0,
	val msg: String = ""
){
	/** [SetBotDeviceModeRsp encode] */
	fun toJsonObject(): JsonObject2 {
		val json: JsonObject2 = JsonObject2()
		json.putInt("ret", ret);
		json.put("msg", msg);
		return json
	}
	/** [SetBotDeviceModeRsp encode] */
	fun toJsonString(): String {
		return toJsonObject().toString()
	}

	companion object {
		/** [SetBotDeviceModeRsp decode] */
		fun fromJson(json: String): SetBotDeviceModeRsp {
			return fromJsonObject(JsonObject2(json))
		}
		/** [SetBotDeviceModeRsp decode] */
		fun fromJsonObject(json: JsonObject2): SetBotDeviceModeRsp {
			return SetBotDeviceModeRsp(
				ret = if(json.has("ret")) json.getInt("ret") else 0,
				msg = if(json.has("msg")) json.getString("msg") else ""
			)
		}
		/** [SetBotDeviceModeRsp decode List] */
		fun listFromJson(arr: String): List<SetBotDeviceModeRsp> {
			return listFromJsonArray(JsonArray2(arr))
		}
		/** [SetBotDeviceModeRsp decode List] */
		fun listFromJsonArray(arr: JsonArray2): List<SetBotDeviceModeRsp> {
			// Each array element is turned back into text and parsed again by fromJson, so every
			// element must itself be a JSON object. The resulting list keeps the array's order.
			return arr.toList().map { item -> fromJson(item.toString()) }
		}
	}
}
