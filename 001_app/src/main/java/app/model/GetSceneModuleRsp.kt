/*
 * Maps a response holding a list of ModuleGroup objects to and from Kuikly JSON, and hands each
 * element to ModuleGroup's own toJson and fromJsonObject. isNull is never written to JSON or read
 * from it, so parsed instances always carry false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetSceneModuleRsp(
	val isNull: Boolean = false,
	val list: List<ModuleGroup> = emptyList()
) {
	val items get() = list

	fun toJson(): f_2 {
		val json = f_2()
		// Joins each group's JSON text into one bracketed string and parses that as an array, so
		// an empty list still writes "[]" under "list".
		json.v("list", b_2(list.joinToString(",", "[", "]") { it.toJson().toString() }))
		return json
	}
	
	fun toJsonString(): String = toJson().toString()
	
	override fun toString(): String = "GetSceneModuleRsp" + "(_is_null=" + this.isNull + ", list=" + this.list + ")"

	companion object {
		@Throws(e_2::class)
		fun fromJson(json: String): GetSceneModuleRsp = fromJsonObject(f_2(json))

		fun fromJsonObject(json: f_2): GetSceneModuleRsp {
			// entries that are not JSON objects are skipped
			val _list = if (json.b("list")) {
				val arr = json.m("list")!!
				(0 until arr.b()).mapNotNull { i -> arr.k(i)?.let { ModuleGroup.fromJsonObject(it) } }
			} else emptyList<ModuleGroup>()
			return GetSceneModuleRsp(
				list = _list
			)
		}

		@Throws(e_2::class)
		fun listFromJson(arr: String): List<GetSceneModuleRsp> = listFromJsonArray(b_2(arr))

		@Throws(e_2::class)
		fun listFromJsonArray(arr: b_2): List<GetSceneModuleRsp> = arr.w().map { GetSceneModuleRsp.fromJson(it.toString()) }
	}
}
