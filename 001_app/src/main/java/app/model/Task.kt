/*
 * Represents a task with its id, title, numeric status, progress text, nested task data and reward
 * list, and converts it to and from Kuikly JSON. toJson writes each field under a snake_case key,
 * with the rewards as an array. fromJsonObject reads the same keys, and each missing key leaves
 * its field at the constructor's default. The list helpers reparse every element of an array
 * through fromJson.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class Task(
    val isNull: Boolean = false,
    val taskId: String = "",
    val title: String = "",
    val status: Int = 0,
    val progress: String = "",
    val taskData: TaskData = TaskData(true),
    val rewards: List<TaskReward> = emptyList(),
) {
    override fun toString(): String {
        return "Task(_is_null=$isNull, task_id=$taskId, title=$title, status=$status, progress=$progress, task_data=$taskData, rewards=$rewards)"
    }
    /**
     * isNull has no key here, so a task parsed back from this object has isNull false.
     */
    fun toJson(): JsonObject2 {
        val map = JsonObject2()
        map.put("task_id", taskId)
        map.put("title", title)
        map.putInt("status", status)
        map.put("progress", progress)
        map.put("task_data", taskData.toJsonObject)
        // All rewards are written together as one array.
        map.put("rewards", JsonArray2().apply { rewards.forEach { put(it.toJsonObject()) } })
        return map
    }
    fun toJsonString(): String {
        return toJson().toString()
    }
    companion object {
        fun fromJson(json: String): Task {
            return fromJsonObject(JsonObject2(json))
        }
        /**
         * For example, {"status":3} parses to status 3 with an empty id, title and progress, no
         * rewards and TaskData(true); reward entries for which optJsonObject returns null are
         * dropped.
         */
        fun fromJsonObject(json: JsonObject2): Task {
            return Task(
                taskId = (if (json.has("task_id")) json.optString("task_id") else ""),
                title = (if (json.has("title")) json.optString("title") else ""),
                status = (if (json.has("status")) json.optInt("status") else 0),
                progress = (if (json.has("progress")) json.optString("progress") else ""),
                taskData = (if (json.has("task_data")) json.optJsonObject("task_data")?.let { TaskData.fromJsonObject(it) } ?: TaskData(true) else TaskData(true)),
                rewards = (if (json.has("rewards")) json.optJsonArray("rewards")!!.let { arr -> (0 ..< arr.length()).mapNotNull { idx -> arr.optJsonObject(idx)?.let { TaskReward.fromJsonObject(it) }}} else emptyList())
            )
        }
        fun listFromJson(arr: String): List<Task> {
            return listFromJsonArray(JsonArray2(arr))
        }
        fun listFromJsonArray(arr: JsonArray2): List<Task> {
            return arr.toList().map { fromJson(it.toString())}
        }
    }
}
