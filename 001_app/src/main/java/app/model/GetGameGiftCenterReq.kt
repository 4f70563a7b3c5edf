/*
 * Carries a game_id string, writes it as a one-key JSON object and parses it back through the same
 * fromJson and fromJsonObject chain as its sibling models.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameGiftCenterReq(
    val _is_null: Boolean = false,
    val game_id:String = ""){
    fun toJson(): JsonObject2{
        val json = JsonObject2()
        // Only game_id is written and _is_null stays out of the output, so a round trip always
        // restores it as false.
        json.put("game_id",game_id)
        return json
    }
    fun toJsonString(): String{
        return toJson().toString()
    }
    companion object{
        fun listFromJson(str: String): List<GetGameGiftCenterReq>{
            val arr = JsonArray2(str)
            return listFromJsonArray(arr)
        }
        fun listFromJsonArray(array: JsonArray2): List<GetGameGiftCenterReq>{
            return array.toList().map{
                fromJson(it.toString())
            }
        }
        fun fromJson(str: String): GetGameGiftCenterReq{
            val json = JsonObject2(str)
            return fromJsonObject(json)
        }
        fun fromJsonObject(json: JsonObject2): GetGameGiftCenterReq{
            // A missing game_id key parses as the empty string.
            return GetGameGiftCenterReq(
            game_id = if(json.has("game_id")) json.optString("game_id") else ""
            )
        }
    }
}
