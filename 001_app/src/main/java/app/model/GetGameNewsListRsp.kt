package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * 游戏相关文章列表 返回内容
 */
data class GetGameNewsListRsp(
	val isNull: Boolean = false,
	/**
	 * 文章列表
	 */
	val newsList: List<News> = emptyList(),

	/**
	 * 游戏信息
	 */
	val gameInfo: GameInfo = GameInfo(isNull = true)
){

	/**
	 * Json Object
	 * @return [JsonObject2]
	 */
	fun toJsonObject(): JsonObject2 {

		val json = JsonObject2()

		val newsArr = JsonArray2()
		for (index in newsList.indices)
			newsArr.put(newsList[index].toJsonObject())
		json.put(key = "news_list", value = newsArr)

		json.put(key = "game_info", value = gameInfo.toJsonObject())

		return json
	}

	fun toJsonString() = toJsonObject().toString()

	// Uses the JSON field names
	override fun toString() =
		"GetGameNewsListRsp(_is_null=$isNull, news_list=$newsList, game_info=$gameInfo)"

	companion object {

		/**
		 * Create from json string
		 * @param [json] Json String
		 * @return [GetGameNewsListRsp]
		 */
		fun fromJson(json: String) = fromJsonObject(json = JsonObject2(json))


		/**
		 * Create array from json array string
		 * @param [arr] Json array string
		 * @return [List<GetGameNewsListRsp>]
		 */
		fun listFromJson(arr: String) = listFromJsonArray(arr = JsonArray2(arr))


		/**
		 * Create from json object
		 * @param [json] Json Object
		 * @return [GetGameNewsListRsp]
		 */
		fun fromJsonObject(json: JsonObject2): GetGameNewsListRsp {

			val newsList = if (json.has("news_list")) mutableListOf<News>().apply jsonArr@{

				// The key is known to exist here, yet a null from getJsonArray still makes the !!
				// throw.
				val jsonArr = json.getJsonArray("news_list")!!

				for (index in 0 until jsonArr.size())
					// Elements that are not objects, or that News.fromJsonObject maps to null, are
					// skipped, so the list can be shorter than the array.
					jsonArr.getJsonObject(index)?.let { jsonObj -> News.fromJsonObject(json = jsonObj)?.let { info -> this@jsonArr.add(element = info) } }

			}   else emptyList()

			// A missing or non-object game_info gives the placeholder GameInfo(isNull = true).
			val gameInfo = if (json.has("game_info")) json.getJsonObject("game_info")?.let { json2 -> GameInfo.fromJsonObject(json = json2) }  ?: GameInfo(isNull = true) else GameInfo(isNull = true)


			// isNull is not passed, so a parsed response always has it false.
			return GetGameNewsListRsp(
				newsList = newsList,
				gameInfo = gameInfo
			)
		}


		/**
		 * Create array from json array
		 * @param [arr] Json array
		 * @return [List<GetGameNewsListRsp>]
		 */
		fun listFromJsonArray(arr: JsonArray2) = MutableList(size = arr.getList().size, init = { index -> fromJson(json = arr.getList()[index].toString()) })

	}
}
