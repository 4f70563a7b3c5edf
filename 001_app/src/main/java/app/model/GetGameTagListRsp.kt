/*
 * Holds a list of Tag values that is read from and written to the JSON key list. Parsing hands
 * each element to Tag.fromJsonObject, and writing puts each Tag's toJsonObject into a new array,
 * so the two directions mirror each other.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameTagListRsp(
    val _is_null: Boolean = false,
    val list: List<Tag> = emptyList()
) {
    companion object {
        fun fromJson(json: String): GetGameTagListRsp = fromJsonObject(JsonObject2(json))
        fun fromJsonObject(json: JsonObject2): GetGameTagListRsp = GetGameTagListRsp(
            list = if (json.has("list")) {
                // mapNotNull drops entries for which optJsonObject returns null, so an array of
                // two objects and one number yields two Tags.
                json.optJsonArray("list")!!.let { arr -> (0 until arr.length()).mapNotNull { arr.optJsonObject(it)?.let { Tag.fromJsonObject(it) } } }
            } else { emptyList() }
        )
        fun listFromJson(arr: String): List<GetGameTagListRsp> = listFromJsonArray(JsonArray2(arr))
        fun listFromJsonArray(arr: JsonArray2): List<GetGameTagListRsp> = arr.toList().map { fromJson(it.toString()) }
    }

    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()
        obj.put("list", JsonArray2().also { arr -> for (item in list) arr.put(item.toJsonObject()) })
        return obj
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String = "GetGameTagListRsp(_is_null=$_is_null, list=$list)"
}
