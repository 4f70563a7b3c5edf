/*
 * Carries a single game_id for a gift center record request and maps it to and from JSON under the
 * key game_id. Parsing falls back to an empty game_id when b reports false, and _is_null is
 * neither written nor read.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameGiftCenterRecordReq(
    val _is_null: Boolean = false,
    val game_id: String = ""
){
    fun toJsonObject() = JsonObject2().apply {
        v("game_id", game_id)
    }

    fun toJsonString() = toJsonObject().toString()

    companion object{
        fun fromJsonObject(json:JsonObject2) = GetGameGiftCenterRecordReq(
            game_id = if (json.b("game_id")) json.q("game_id") else ""
        )

        fun fromJson(json: String) = fromJsonObject(JsonObject2(json))

        fun listFromJsonArray(arr: JsonArray2) = arr.w().map { fromJson(it.toString()) }

        fun listFromJson(arr: String) = listFromJsonArray(JsonArray2(arr))
    }
}
