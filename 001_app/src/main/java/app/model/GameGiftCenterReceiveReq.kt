/*
 * Holds a request made of a game id and a task group index and converts it to and from Kuikly JSON
 * objects. toJsonObject writes both keys, and fromJsonObject reads each key only when it is
 * present, falling back to "" or 0. _is_null is neither written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GameGiftCenterReceiveReq(val _is_null: Boolean = false, val game_id: String = "",  val task_group_idx: Int = 0) {

	fun toJsonObject() : JsonObject2 {
		val o = JsonObject2()
		o.put("game_id", game_id)
		o.put("task_group_idx", task_group_idx)
		return o
	}
	fun toJson() : String = toJsonObject().toString()
	companion object {
		fun fromJson(str: String) : GameGiftCenterReceiveReq = fromJsonObject(JsonObject2(str))
		fun fromJsonObject(json: JsonObject2) : GameGiftCenterReceiveReq {
			// An absent task_group_idx gives 0, which the resulting object cannot tell apart from
			// an explicit 0.
			return GameGiftCenterReceiveReq(
				game_id = if(json.has("game_id")) json.optString("game_id") else "",
				task_group_idx = if(json.has("task_group_idx")) json.optInt("task_group_idx") else 0
			)
		}
		fun listFromJson(arr: String) : List<GameGiftCenterReceiveReq> = listFromJsonArray(JsonArray2(arr))
		// Every array element is printed to text and parsed again by fromJson, one request per
		// element in order.
		fun listFromJsonArray(arr: JsonArray2) : List<GameGiftCenterReceiveReq> = arr.toList().map{ fromJson(it.toString()) }
	}
	override fun toString() = "GetGameGiftCenterReceiveReq(_is_null=$_is_null, game_id=$game_id, task_group_idx=$task_group_idx)"
}
