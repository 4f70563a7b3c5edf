/*
 * Carries two game names for a convertible-popup report and converts them to and from Kuikly JSON
 * under the keys convert_game and play_game. Each key that fails its check reads back as an empty
 * string, and isNull stays false because neither direction touches it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class V3ReportConvertiblePopupData(
	val isNull: Boolean = false,
	val convertGame: String = "",
	val playGame: String = ""
) {
	fun toJson(): f_2 {
		val json = f_2()
		json.v("convert_game", convertGame)
		json.v("play_game", playGame)
		return json
	}
	
	fun toJsonString(): String = toJson().toString()
	
	override fun toString(): String = "V3ReportConvertiblePopupData" + "(_is_null=" + this.isNull + ", convert_game=" + this.convertGame + ", play_game=" + this.playGame + ")"

	companion object {
		@Throws(e_2::class)
		fun fromJson(json: String): V3ReportConvertiblePopupData = fromJsonObject(f_2(json))

		fun fromJsonObject(json: f_2): V3ReportConvertiblePopupData {
			// Each field is read on its own, so one absent key leaves the other field unaffected.
			val _convert_game = if (json.b("convert_game")) json.q("convert_game") else ""
			val _play_game = if (json.b("play_game")) json.q("play_game") else ""
			return V3ReportConvertiblePopupData(
				convertGame = _convert_game, 
				playGame = _play_game
			)
		}

		@Throws(e_2::class)
		fun listFromJson(arr: String): List<V3ReportConvertiblePopupData> = listFromJsonArray(b_2(arr))

		@Throws(e_2::class)
		fun listFromJsonArray(arr: b_2): List<V3ReportConvertiblePopupData> = arr.w().map { V3ReportConvertiblePopupData.fromJson(it.toString()) }
	}
}
