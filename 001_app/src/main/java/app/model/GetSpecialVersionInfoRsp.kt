package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 特殊版本信息 返回内容
 */
data class GetSpecialVersionInfoRsp(
	val isNull: Boolean = false,
	/**
	 * 游戏 base id
	 */
	val gameBaseId: String = "",
	/**
	 * 游戏名称
	 */
	val gameName: String = "",
	/**
	 * 回流引导
	 */
	val backflowGuide: Int = 0,
	/**
	 * 是否投放广告
	 */
	val showAd: Boolean = false,

	){

	/**
	 * Json Object
	 * @return [JsonObject2]
	 */
	fun toJsonObject(): JsonObject2 {

		// isNull is not written and fromJsonObject never sets it, so it does not survive a JSON
		// round trip.
		val json = JsonObject2()
		json.put(key = "game_base_id", value = gameBaseId)
		json.put(key = "game_name", value = gameName)
		json.put(key = "backflow_guide", value = backflowGuide)
		json.put(key = "show_ad", value = showAd)

		return json
	}

	fun toJsonString() = toJsonObject().toString()

	// Uses the JSON field names
	override fun toString() =
		"GetSpecialVersionInfoRsp(_is_null=$isNull, game_base_id=$gameBaseId, game_name=$gameName, backflow_guide=$backflowGuide, show_ad=$showAd)"

	companion object {

		/**
		 * Create from json string
		 * @param [json] Json String
		 * @return [GetSpecialVersionInfoRsp]
		 */
		fun fromJson(json: String) = fromJsonObject(json = JsonObject2(json))


		/**
		 * Create array from json array string
		 * @param [arr] Json array string
		 * @return [List<GetSpecialVersionInfoRsp>]
		 */
		fun listFromJson(arr: String) = listFromJsonArray(arr = JsonArray2(arr))


		/**
		 * Create from json object
		 * @param [json] Json Object
		 * @return [GetSpecialVersionInfoRsp]
		 */
		fun fromJsonObject(json: JsonObject2): GetSpecialVersionInfoRsp {

			// A present key whose getter returns null makes the !! throw NullPointerException
			// rather than fall back to the default.
			val gameBaseId = if (json.has("game_base_id")) json.getString("game_base_id")!! else ""

			val gameName = if (json.has("game_name")) json.getString("game_name")!! else ""

			// Absent backflow_guide and show_ad read as 0 and false, the same as the constructor
			// defaults, so a missing key and a default value cannot be told apart.
			val backflowGuide = if (json.has("backflow_guide")) json.getInt("backflow_guide")!! else 0

			val showAd = if (json.has("show_ad")) json.getBoolean("show_ad")!! else false

			return GetSpecialVersionInfoRsp(
				gameBaseId = gameBaseId,
				gameName = gameName,
				backflowGuide = backflowGuide,
				showAd = showAd
			)
		}


		/**
		 * Create array from json array
		 * @param [arr] Json array
		 * @return [List<GetSpecialVersionInfoRsp>]
		 */
		fun listFromJsonArray(arr: JsonArray2) = MutableList(size = arr.getList().size, init = { index -> fromJson(json = arr.getList()[index].toString()) })

	}
}
