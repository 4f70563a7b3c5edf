/*
 * Builds and reads the JSON body of a request that sets a device's bot mode, mapping camelCase
 * properties to snake_case keys such as bot_time. toJson writes all four fields every time and
 * uses a different writer call for each field type. fromJsonObject falls back to "", false or 0
 * for any key that fails its check, so a partial object still yields a request.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class SetBotDeviceModeReq(
	val isNull: Boolean = false,
	val deviceId: String = "",
	val bot: Boolean = false,
	val botTime: Int = 0,
	val userId: String = ""
) {
	fun toJson(): f_2 {
		val json = f_2()
		json.v("device_id", deviceId)
		json.w("bot", bot)
		json.t("bot_time", botTime)
		json.v("user_id", userId)
		return json
	}
	
	fun toJsonString(): String = toJson().toString()
	
	/**
	 * The labels use the JSON key names and _is_null, not the property names.
	 */
	override fun toString(): String = "SetBotDeviceModeReq" + "(_is_null=" + this.isNull + ", device_id=" + this.deviceId + ", bot=" + this.bot + ", bot_time=" + this.botTime + ", user_id=" + this.userId + ")"

	companion object {
		@Throws(e_2::class)
		fun fromJson(json: String): SetBotDeviceModeReq = fromJsonObject(f_2(json))

		fun fromJsonObject(json: f_2): SetBotDeviceModeReq {
			val _device_id = if (json.b("device_id")) json.q("device_id") else ""
			val _bot = if (json.b("bot")) json.g("bot") else false
			val _bot_time = if (json.b("bot_time")) json.k("bot_time") else 0
			val _user_id = if (json.b("user_id")) json.q("user_id") else ""
			return SetBotDeviceModeReq(
				deviceId = _device_id, 
				bot = _bot, 
				botTime = _bot_time, 
				userId = _user_id
			)
		}

		@Throws(e_2::class)
		fun listFromJson(arr: String): List<SetBotDeviceModeReq> = listFromJsonArray(b_2(arr))

		@Throws(e_2::class)
		fun listFromJsonArray(arr: b_2): List<SetBotDeviceModeReq> = arr.w().map { SetBotDeviceModeReq.fromJson(it.toString()) }
	}
}
