/*
 * Holds a task-status request. task_ids is written as a nested JSONArray of strings and
 * task_acc_type as a number. fromJson rebuilds both and falls back to an empty list and 0 when
 * json.b does not accept a key.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetTasksStatusReq(
        val _is_null: Boolean = false,
        val task_ids: List<String> = emptyList(),
        val task_acc_type: Int = 0,
) {

    fun toJson2(): f_2 = f_2().apply {
        // A new array is built on every call, and an empty task_ids still writes an empty array
        // instead of leaving the key out.
        v("task_ids", b_2().apply {
            task_ids.forEach {
                s(it)
            }
        })
        t("task_acc_type", task_acc_type)
    }
    fun toJsonString(): String = toJson2().toString()

    companion object {
        fun fromJson(json: f_2): GetTasksStatusReq = GetTasksStatusReq(
              task_ids = if (json.b("task_ids")) {
                      // If the key passes json.b but json.m gives null, the !! throws instead of
                      // falling back to emptyList.
                      val arr: b_2 = json.m("task_ids")!!
                      // Null entries are skipped
                      (0..<arr.b()).mapNotNull { arr.n(it) }
                  } else emptyList(),
              task_acc_type = if (json.b("task_acc_type")) json.k("task_acc_type") else 0,
        )
        fun fromJson(str: String): GetTasksStatusReq = fromJson(f_2(str))
        fun listFromJsonArray(arr: b_2): List<GetTasksStatusReq> = arr.w().map { fromJson(it.toString()) }
        fun listFromJson(arr: String): List<GetTasksStatusReq> = listFromJsonArray(b_2(arr))
    }
}
