/*
 * Models a task reward with its claim settings, reward items and task data, and converts it to and
 * from Kuikly JSON. toJsonObject writes every field but is_null, handing nested items to
 * TaskRewardItem and task_data to TaskData. fromJsonObject reverses this, fills each absent key
 * with the constructor's default and always sets is_null to false. The string and array entry
 * points only wrap the JSON text and pass it on to fromJsonObject, so all defaulting happens in
 * one place.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class TaskReward(
   val is_null: Boolean = false,
   val membership: String = "",
   val name: String = "",
   val claim_acc_type: Int = 0,
   val claim_acc_scope: Int = 0,
   val items: List<TaskRewardItem> = emptyList(),
   val status: Int = 0,
   val task_id: String = "",
   val ams_act_id: Int = 0,
   val ams_flow_id: Int = 0,
   val task_data: TaskData = TaskData(true),
   val goto_complete: String = "",
) {
   fun toJsonObject(): JsonObject2 {
      return JsonObject2().apply {
         put("membership", membership)
         put("name", name)
         put("claim_acc_type", claim_acc_type)
         put("claim_acc_scope", claim_acc_scope)
         
         // Items are written in list order as an array of TaskRewardItem objects, and an empty
         // list still writes an empty items array instead of leaving out the key.
         val itemsArray = JsonArray2()
         items.forEach { item ->
            itemsArray.put(item.toJsonObject())
         }
         put("items", itemsArray)
         
         put("status", status)
         put("task_id", task_id)
         put("ams_act_id", ams_act_id)
         put("ams_flow_id", ams_flow_id)
         put("task_data", task_data.toJsonObject)
         put("goto_complete", goto_complete)
      }
   }
   
   fun toJsonString(): String {
      return toJsonObject().toString()
   }
   
   override fun toString(): String {
      return "TaskReward(_is_null=$is_null, membership=$membership, name=$name, claim_acc_type=$claim_acc_type, claim_acc_scope=$claim_acc_scope, items=$items, status=$status, task_id=$task_id, ams_act_id=$ams_act_id, ams_flow_id=$ams_flow_id, task_data=$task_data, goto_complete=$goto_complete)"
   }
   
   companion object {
      fun parse(json: String): TaskReward {
         return JsonObject2(json).let { jsonObject ->
            fromJsonObject(jsonObject)
         }
      }
      
      @Suppress("NAME_SHADOWING")
      fun fromJsonObject(json: JsonObject2): TaskReward {
         // Any entry of items that is not an object is dropped by mapNotNull, so the parsed list
         // can be shorter than the JSON array: for example, an array holding an object, the number
         // 5 and another object yields two items.
         return TaskReward(
            is_null = false,
            membership = if (json.has("membership")) json.getString("membership") else "",
            name = if (json.has("name")) json.getString("name") else "",
            claim_acc_type = if (json.has("claim_acc_type")) json.getInt("claim_acc_type") else 0,
            claim_acc_scope = if (json.has("claim_acc_scope")) json.getInt("claim_acc_scope") else 0,
            items = if (json.has("items")) json.getArray("items")!!.let { arr ->
               (0 until arr.size()).mapNotNull { i -> arr.getObjectOrNull(i)?.let { TaskRewardItem.fromJsonObject(it) } }
            } else emptyList(),
            status = if (json.has("status")) json.getInt("status") else 0,
            task_id = if (json.has("task_id")) json.getString("task_id") else "",
            ams_act_id = if (json.has("ams_act_id")) json.getInt("ams_act_id") else 0,
            ams_flow_id = if (json.has("ams_flow_id")) json.getInt("ams_flow_id") else 0,
            task_data = if (json.has("task_data")) json.getObject("task_data")?.let {
               // If task_data is missing, or getObject returns null for it, the reward falls back
               // to TaskData(true), the same value as the constructor default.
               TaskData.fromJsonObject(it)
            } ?: TaskData(true) else TaskData(true),
            goto_complete = if (json.has("goto_complete")) json.getString("goto_complete") else "",
         )
      }
      
      fun parseList(arr: String): List<TaskReward> {
         return JsonArray2(arr).let { jsonArray ->
            fromJsonArray(jsonArray)
         }
      }
      
      /**
       * Each element is turned back into JSON text and parsed again through parse, which applies
       * the same defaults as single-object parsing.
       */
      fun fromJsonArray(arr: JsonArray2): List<TaskReward> {
         return arr.getValues().map { json ->
            parse(json.toString())
         }
      }
   }
}
