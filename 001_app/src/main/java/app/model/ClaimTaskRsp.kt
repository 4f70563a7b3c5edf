/*
 * Converts a claim-task response holding one Task to and from Kuikly JSON objects, strings and
 * arrays. Parsing always sets isNull to false, and toJson never writes isNull, so a round trip
 * through toJson and fromJsonObject keeps only the task.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class  ClaimTaskRsp(
    val isNull: Boolean = false,
    val task: Task = Task(true),
){
    fun toJsonString(): String {
        return toJson().toString()
    }

    override fun toString(): String {
        return "ClaimTaskRsp(_is_null=${isNull.toString()}, task=${task.toString()})"
    }

    fun toJson(): JsonObject2 {
        val json = JsonObject2()
        json.put("task", task.toJson())
        return json
    }

    companion object {
        fun fromJson(json: String): ClaimTaskRsp {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): ClaimTaskRsp {
            return ClaimTaskRsp(
                isNull = false,
                task = if (json.has("task")) json.optJsonObject("task")?.let { Task.fromJsonObject(it) } ?: Task(true) else Task(true)
            )
        }

        fun listFromJson(arr: String): List<ClaimTaskRsp> {
            return listFromJsonArray(JsonArray2(arr))
        }

        fun listFromJsonArray(arr: JsonArray2): List<ClaimTaskRsp> {
            return arr.toList()
                .map { ClaimTaskRsp.fromJson(it.toString()) }
        }
    }
}
