/*
 * Converts a task-claim request between Kuikly JSON objects and this data class, one at a time or
 * as lists. Serializing writes task_id and task_acc_type; parsing falls back to "" and 0 for
 * absent keys. Parsing always sets _is_null to false, and toJsonObject never writes it.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ClaimTaskReq(val _is_null: Boolean = false, val task_id: String = "", val task_acc_type: Int = 0) {

    fun toJsonObject(): JsonObject2 {
        val json = JsonObject2()
        json.put("task_id", task_id)
        json.put("task_acc_type", task_acc_type)
        return json
    }

    fun toJsonString() = toJsonObject().toString()

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): ClaimTaskReq {
            return fromJsonObject(JsonObject2(json))
        }

        fun fromJsonObject(json: JsonObject2): ClaimTaskReq {
            // Each key is checked with has() first, so {"task_id":"a"} yields task_acc_type 0
            // instead of failing.
            return ClaimTaskReq(false, if (json.has("task_id")) json.getString("task_id") else "", if (json.has("task_acc_type")) json.getInt("task_acc_type") else 0)
        }

        @Throws(JsonException::class)
        fun listFromJson(arr: String): List<ClaimTaskReq> {
            return listFromJsonArray(JsonArray2(arr))
        }

        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): List<ClaimTaskReq>{
            val ret = ArrayList<ClaimTaskReq>()
            // Each array element is turned back into text and parsed by fromJson, so the result
            // keeps the array's order.
            arr.toList().forEach { ret.add(fromJson(it.toString())) }
            return ret
        }
    }
}
