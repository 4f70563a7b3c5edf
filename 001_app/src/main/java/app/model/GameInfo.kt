package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 游戏信息
 */
data class GameInfo(
	val isNull: Boolean = false,
	/**
	 * 游戏 base id
	 */
	val gameBaseId: String = "",

	/**
	 * 游戏名称
	 */
	val name: String = "",

	/**
	 * 背景图
	 */
	val bg: String = "",
	/**
	 * 封面图
	 */
	val cover: String = "",

	/**
	 * Game icon
	 */
	val icon: String = "",
	/**
	 * 色值
	 */
	val color: String = "",

	/**
	 * 角色信息
	 */
	val role: Role = Role(is_null = true),

	/**
	 * 最后的游戏 id
	 */
	val lastGameId: String = "",

	/**
	 * 游戏等级
	 */
	val gameLevel: Int = 0
) {

	/**
	 * Json Object
	 * @return [JsonObject2]
	 */
	fun toJsonObject(): JsonObject2 {

		// isNull is never written, and fromJsonObject never reads it, so a placeholder read back
		// through fromJson(toJsonString()) has isNull false.
		val json = JsonObject2()
		json.put(key = "game_base_id", value = gameBaseId)
		json.put(key = "name", value = name)
		json.put(key = "bg", value = bg)
		json.put(key = "cover", value = cover)
		json.put(key = "icon", value = icon)
		json.put(key = "color", value = color)
		json.put(key = "role", value = role.toJsonObject())
		json.put(key = "last_game_id", value = lastGameId)
		json.put(key = "game_level", value = gameLevel)

		return json
	}

	fun toJsonString() = toJsonObject().toString()

	// Uses the JSON field names
	override fun toString() =
		"GameInfo(_is_null=$isNull, game_base_id=$gameBaseId, name=$name, bg=$bg, cover=$cover, icon=$icon, color=$color, role=$role, last_game_id=$lastGameId, game_level=$gameLevel)"

	/**
	 * The list helpers turn each array element back into a string and parse it again with
	 * fromJson, so every element must be a JSON object.
	 */
	companion object {

		/**
		 * Create from json string
		 * @param [json] Json String
		 * @return [GameInfo]
		 */
		fun fromJson(json: String) = fromJsonObject(json = JsonObject2(json))


		/**
		 * Create array from json array string
		 * @param [arr] Json array string
		 * @return [List<GameInfo>]
		 */
		fun listFromJson(arr: String) = listFromJsonArray(arr = JsonArray2(arr))


		/**
		 * Create from json object
		 * @param [json] Json Object
		 * @return [GameInfo]
		 */
		fun fromJsonObject(json: JsonObject2): GameInfo {

			// Each absent key falls back to its default, but a key that is present and reads as
			// null makes the !! throw NullPointerException.
			val gameBaseId = if (json.has("game_base_id")) json.getString("game_base_id")!! else ""

			val name = if (json.has("name")) json.getString("name")!! else ""

			val bg = if (json.has("bg")) json.getString("bg")!! else ""

			val cover = if (json.has("cover")) json.getString("cover")!! else ""

			val icon = if (json.has("icon")) json.getString("icon")!! else ""

			val color = if (json.has("color")) json.getString("color")!! else ""

			// A missing role key, or one that getJsonObject returns as null, gives the placeholder
			// Role(isNull = true) instead of failing.
			val role = if (json.has("role")) json.getJsonObject("role")?.let { json2 -> Role.fromJsonObject(json = json2) }  ?: Role(is_null = true) else Role(is_null = true)

			val lastGameId = if (json.has("last_game_id")) json.getString("last_game_id")!! else ""

			val gameLevel = if (json.has("game_level")) json.getInt("game_level")!! else 0

			return GameInfo(
				gameBaseId = gameBaseId,
				name = name,
				bg = bg,
				cover = cover,
				icon = icon,
				color = color,
				role = role,
				lastGameId = lastGameId,
				gameLevel = gameLevel
			)
		}


		/**
		 * Create array from json array
		 * @param [arr] Json array
		 * @return [List<GameInfo>]
		 */
		fun listFromJsonArray(arr: JsonArray2) = MutableList(size = arr.getList().size, init = { index -> fromJson(json = arr.getList()[index].toString()) })

	}

}
