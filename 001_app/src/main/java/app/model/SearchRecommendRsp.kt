/*
 * Converts a response holding a list of SearchRecommend items to and from Kuikly JSON. Writing
 * hands each item to its own toJsonObject, and reading walks the "list" array through
 * SearchRecommend.parseObject. The _is_null flag is neither written nor read, so parsed instances
 * keep false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class SearchRecommendRsp(
	val _is_null: Boolean = false,
	val list: List<SearchRecommend> = emptyList()
) {
	fun toJsonObject(): JsonObject2 {
		val jo = JsonObject2()
		// every item is collected into one array under the "list" key
		val arr = JsonArray2()
		for (item in list) {
			arr.put(item.toJsonObject())
		}
		jo.put("list", arr)
		return jo
	}

	fun toJsonString(): String = toJsonObject().toString()

	companion object {
		fun parseJson(json: String): SearchRecommendRsp = fromJsonObject(JsonObject2(json))

		fun fromJsonObject(json: JsonObject2): SearchRecommendRsp {
			val items = if (json.has("list")) {
				val arr = json.optJsonArray("list")!!
				arrayListOf<SearchRecommend>().apply {
					for (i in 0 until arr.length()) {
						// Elements that are not objects, or that parse to null, are dropped, so
						// the result can be shorter than the array.
						arr.optJsonObject(i)?.let { SearchRecommend.parseObject(it) }?.let { add(it) }
					}
				}
			} else emptyList()

			return SearchRecommendRsp(list = items)
		}

		fun parseJsonArray(arr: String): List<SearchRecommendRsp> = fromJsonArray(JsonArray2(arr))

		fun fromJsonArray(arr: JsonArray2): List<SearchRecommendRsp> =
			arr.toList().map { parseJson(it.toString()) }
	}
}
