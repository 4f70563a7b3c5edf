/*
 * Carries a game gift center overview (title, status, receive flag and reward list) and maps it to
 * and from Kuikly JSON with snake_case keys such as receive_available. Serialization writes every
 * field but isNull. Parsing fills each absent key with the same default as the constructor and
 * builds rewards with TaskRewardItem.fromJsonObject.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class GetGameGiftCenterOverviewRsp(
    val isNull: Boolean = false,
    val title: String = "",
    val status: Int = 0,
    val receiveAvailable: Int = 0,
    val rewardList: List<TaskRewardItem> = listOf()
) {
    fun toJsonObject() : JsonObject2 {
        val json = JsonObject2()
        json.put("title", title)
        json.putInt("status", status)
        json.putInt("receive_available", receiveAvailable)
        val rewardArray = JsonArray2()
        for (i in rewardList) {
            rewardArray.put(i.toJsonObject())
        }
        // reward_list is always present in the output, empty when rewardList is empty.
        json.put("reward_list", rewardArray)
        return json
    }

    fun toJsonString() : String {
        return toJsonObject().toString()
    }

    override fun toString(): String {
        return "GetGameGiftCenterOverviewRsp(_is_null=$isNull, title=$title, status=$status, receive_available=$receiveAvailable, reward_list=$rewardList)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJsonString(json: String) : GetGameGiftCenterOverviewRsp {
            return fromJsonObject(JsonObject2(json))
        }
        /**
         * isNull is forced to false; for example, {"status":2} parses to title "", status 2,
         * receiveAvailable 0 and no rewards.
         */
        fun fromJsonObject(json: JsonObject2, ) : GetGameGiftCenterOverviewRsp {
            return GetGameGiftCenterOverviewRsp(
                false, 
                if (json.has("title")) json.optString("title") else "", 
                if (json.has("status")) json.optInt("status") else 0, 
                if (json.has("receive_available")) json.optInt("receive_available") else 0, 
                if (json.has("reward_list")) {
json.optJSONArray("reward_list")!!.let { a ->
val list = mutableListOf<TaskRewardItem>()
for (i in 0 until a.length()) {
// Non-object array entries are dropped by continue instead of failing the whole parse.
list.add(a.optJSONObject(i)?.let {TaskRewardItem.fromJsonObject(it)}?: continue)
}
list
}
} else {
listOf()
} , 
            )
        }
        @Throws(JsonException::class)
        fun listFromJsonString(arr: String) : List<GetGameGiftCenterOverviewRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2) : List<GetGameGiftCenterOverviewRsp> {
            // Every element goes through toString and fromJsonString, which builds a new
            // JsonObject2 from that text.
            return arr.toList().map { fromJsonString(it.toString()) }
        }
    }

}
