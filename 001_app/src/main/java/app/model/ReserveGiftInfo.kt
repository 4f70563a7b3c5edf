/*
 * Holds a reservation's gift list and jump URL and converts them to and from Kuikly JSON. toJson
 * writes each gift through ReserveGift.toJson. fromJsonObject rebuilds the gifts and the URL from
 * the same keys, using an empty list or an empty string when a key is absent.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ReserveGiftInfo(
    val isNull: Boolean = false,
    val giftList: List<ReserveGift> = emptyList(),
    val jumpUrl: String = "",
) {
    override fun toString(): String {
        return "ReserveGiftInfo(_is_null=$isNull, gift_list=$giftList, jump_url=$jumpUrl)"
    }
    /**
     * Leaves isNull out, so parsing this output never restores it.
     */
    fun toJson(): JsonObject2 {
        val map = JsonObject2()
        // The gifts are written together as one array.
        map.put("gift_list", JsonArray2().also { arr -> this.giftList.forEach { arr.put(it.toJson()) } })
        map.put("jump_url", this.jumpUrl)
        return map
    }
    fun toJsonString(): String {
        return this.toJson().toString()
    }
    companion object {
        fun fromJson(json: String): ReserveGiftInfo {
            return fromJsonObject(JsonObject2(json))
        }
        fun fromJsonObject(json: JsonObject2): ReserveGiftInfo {
            // Gift entries for which optJsonObject returns null are skipped by mapNotNull, so an
            // array of three entries whose second yields null gives two gifts.
            return ReserveGiftInfo(
                giftList = (if (json.has("gift_list")) json.optJsonArray("gift_list")!!.let { arr -> (0 ..< arr.length()).mapNotNull { idx -> arr.optJsonObject(idx)?.let { ReserveGift.fromJsonObject(it) }}} else emptyList()),
                jumpUrl = (if (json.has("jump_url")) json.optString("jump_url") else "")
            )
        }
        fun listFromJson(arr: String): List<ReserveGiftInfo> {
            return listFromJsonArray(JsonArray2(arr))
        }
        fun listFromJsonArray(arr: JsonArray2): List<ReserveGiftInfo> {
            return arr.toList().map { fromJson(it.toString())}
        }
    }
}
