/*
 * Wraps one scene_id for a red dot request, writing it under the key scene_id and reading it back
 * under the same name.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetRedDotReq(
    val _is_null: Boolean = false,
    val scene_id: String = ""
){
    fun toJsonObject() = JsonObject2().apply {
        v("scene_id", scene_id)
    }

    fun toJsonString() = toJsonObject().toString()

    companion object{
        // When b is false for scene_id, the field becomes the empty string, so fromJson("{}")
        // equals GetRedDotReq().
        fun fromJsonObject(json:JsonObject2) = GetRedDotReq(
            scene_id = if (json.b("scene_id")) json.q("scene_id") else ""
        )

        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun listFromJsonArray(arr: JsonArray2) = arr.w().map { fromJson(it.toString()) }

        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))
    }
}
