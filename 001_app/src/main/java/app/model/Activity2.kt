/*
 * Converts one activity record, made of a title, a numeric status and a list of reward items,
 * between JSON and an immutable value. Parsing runs from a string through fromJson into
 * fromJsonObject, which reads each key when present and otherwise keeps the constructor default.
 * The list helpers send every array element through that same path. Writing runs the other way
 * through toJsonObject, and toJsonString wraps it. isNull is only ever set through the
 * constructor, because no JSON key reads or writes it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * [Activity2]
 */
data
class Activity2(

    val isNull: Boolean = false,

    /**
     * [title]
     *
     * 标题
     */
    val title: String = "",

    /**
     * [status]
     */
    val status: UInt = 0u,

    /**
     * [reward_list]
     *
     * @see      TaskRewardItem
     */
    val rewardList: List<TaskRewardItem> = emptyList(),

    ) {

    companion object {

        /**
         * @see       .fromJsonObject
         * @see       .JsonObject2
         */
        fun fromJson(json: String): Activity2 {
            return fromJsonObject(JsonObject2(json))
        }

        /**
         * Construct data from the specified [json].
         */
        fun fromJsonObject(json: JsonObject2): Activity2 {
            return Activity2(
                false,
                if (json.has("title")) {
                    json.getString("title")
                } else "",
                if (json.has("status")) {
                    // The signed value is converted bit for bit, so a status of -1 becomes
                    // 4294967295u.
                    json.getInt("status").toUInt()
                } else 0u,  /* [reward_list] */
                if (json.has("reward_list")) {
                    // The has check does not check the type: when optJsonArray yields null, the !!
                    // throws a NullPointerException instead of falling back to an empty list.
                    val rewardArray = json.optJsonArray("reward_list")!!
                    (0 until rewardArray.length())
                        .mapNotNull { index ->
                            rewardArray.optJsonObject(index)?.let {
                                TaskRewardItem.fromJsonObject(
                                    (it)
                                )
                            }
                        }
                } else emptyList(),

                )
        }

        fun listFromJson(arr: String): List<Activity2> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<Activity2> {
            return arr.toList().map {
                // Each element is turned back into text and parsed again as a JSON object, so
                // every element is expected to be an object.
                fromJson(
                    it.toString()
                )
            }
        }

    }

    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
    
    
            /**
             * [title]
             *
             * 标题
             */
            put("title", title)
    
            /**
             * [status]
             */
            put("status", status)
    
            /**
             * [reward_list]
             *
             * @see      TaskRewardItem
             */
            if (rewardList.isNotEmpty()) {
            // Reached only for a non-empty list. An empty list writes no reward_list key, and
            // fromJsonObject reads that back as emptyList(), so both cases give equal values.
            put("reward_list",
                    JsonArray2().apply {
                        rewardList.forEach { put(it.toJsonObject()) }
                    }
                )
        }
    
    
        }
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    override fun toString(): String {

        return "Activity(" +

                "_is_null=${isNull}, " +
                "title=${title}, " +
                "status=${status}, " +
                "reward_list=${rewardList}" +

                ")"

    }

}
