/*
 * Wraps a list of LotteryRsp entries and converts it to and from Kuikly JSON under the key "list".
 * Serialization hands each entry to LotteryRsp.toJson. Parsing hands each entry to
 * LotteryRsp.fromJsonObject and skips array slots that are not objects or that map to null.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject

data class GetGameGiftCenterLotteryRsp(
    private val _is_null: Boolean = false,
    private val list: List<LotteryRsp> = emptyList()
) {
    val listItems: List<LotteryRsp>
        get() = this@GetGameGiftCenterLotteryRsp.list

    fun isNull(): Boolean {
        return this@GetGameGiftCenterLotteryRsp._is_null
    }

    /**
     * The list key is omitted when there are no entries, so an empty response serializes to {} and
     * parses back to an empty list.
     */
    fun toJson(): JsonObject {
        val json = JsonObject()
        val arr = JsonArray()
        this@GetGameGiftCenterLotteryRsp.list.forEach {
            arr.put(it.toJson())
        }
        if (arr.length() > 0) {
            json.put("list", arr)
        }
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJson(json: String): GetGameGiftCenterLotteryRsp {
            return fromJsonObject(JsonObject(json))
        }

        fun fromJsonObject(json: JsonObject): GetGameGiftCenterLotteryRsp {
            // A missing "list" key yields an empty list, while a present key is expected to hold
            // an array.
            val list: List<LotteryRsp> = if (json.has("list")){
             json.optJsonArray("list")!!.let {
                 val list: MutableList<LotteryRsp> = mutableListOf()
                 (0 until it.length()).forEach {
                        index ->
                        val value = it.optJsonObject(index)
                        if (value != null) {
                            val item = LotteryRsp.fromJsonObject(value)
                            if (item != null) {
                                list.add(item)
                            }
                        }
                 }
                 list
             }
            }else{
                 emptyList()
            }

            // _is_null keeps its default, so isNull is false for every parsed value.
            return GetGameGiftCenterLotteryRsp(
                list = list
            )
        }

        fun listFromJson(arr: String): List<GetGameGiftCenterLotteryRsp> {
            return listFromJsonArray(JsonArray(arr))
        }

        /**
         * Elements are re-stringified and parsed one by one, and an element without a list key
         * gives an instance with no entries.
         */
        fun listFromJsonArray(arr: JsonArray): List<GetGameGiftCenterLotteryRsp> {
            val list = arr.toList().map {
                val json = it.toString()
                fromJson(json)
            }
            return list
        }
    }
}
