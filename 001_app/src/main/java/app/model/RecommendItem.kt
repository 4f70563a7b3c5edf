/*
 * Converts a recommendation entry with two string fields, id and tag, to and from Kuikly JSON
 * objects. A key that fails its check becomes "" on reading, and isNull is neither written nor
 * read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class RecommendItem(
	val isNull: Boolean = false,
	val id: String = "",
	val tag: String = ""
) {
	fun toJson(): f_2 {
		val json = f_2()
		json.v("id", id)
		json.v("tag", tag)
		return json
	}
	
	fun toJsonString(): String = toJson().toString()
	
	override fun toString(): String = "RecommendItem" + "(_is_null=" + this.isNull + ", id=" + this.id + ", tag=" + this.tag + ")"

	companion object {
		@Throws(e_2::class)
		fun fromJson(json: String): RecommendItem = fromJsonObject(f_2(json))

		fun fromJsonObject(json: f_2): RecommendItem {
			val _id = if (json.b("id")) json.q("id") else ""
			val _tag = if (json.b("tag")) json.q("tag") else ""
			return RecommendItem(
				id = _id, 
				tag = _tag
			)
		}

		@Throws(e_2::class)
		fun listFromJson(arr: String): List<RecommendItem> = listFromJsonArray(b_2(arr))

		@Throws(e_2::class)
		fun listFromJsonArray(arr: b_2): List<RecommendItem> = arr.w().map { RecommendItem.fromJson(it.toString()) }
	}
}
