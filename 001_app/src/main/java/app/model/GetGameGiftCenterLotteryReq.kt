/*
 * Carries one game identifier to and from a JSON object under the key game_id, with parseJson,
 * parseList and parseArray all funnelling into parseObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameGiftCenterLotteryReq(
    val isNull: Boolean = false,
    val gameId:String = ""
) {
    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            putString("game_id", this@GetGameGiftCenterLotteryReq.gameId)
        }
    }

    override fun toString(): String = "GetGameGiftCenterLotteryReq(" +
        "_is_null=${isNull}, game_id=${gameId})"

    companion object {
        fun parseJson(json: String): GetGameGiftCenterLotteryReq {
            return parseObject(JsonObject2(json))
        }

        fun parseObject(json: JsonObject2): GetGameGiftCenterLotteryReq {
            return GetGameGiftCenterLotteryReq(
                isNull = false,
                gameId = if (json.has("game_id")) json.getString("game_id") else ""
            )
        }

        fun parseList(arr: String): List<GetGameGiftCenterLotteryReq> {
            return parseArray(JsonArray2(arr))
        }

        fun parseArray(arr: JsonArray2): List<GetGameGiftCenterLotteryReq> {
            return arr.toList().map {
                // Each array element is turned back into text and then reparsed, so every element
                // is expected to be a JSON object itself.
                parseJson(it.toString())
            }
        }
    }
}
