/*
 * Converts a list of Task entries to and from Kuikly JSON. parse and the array helpers all end in
 * fromJsonObject, and toJsonString renders toJsonObject. _is_null stays at its default after
 * parsing.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class TasksStatusRsp(
    val _is_null: Boolean = false,
    val task_list: List<Task> = emptyList()
) {

    fun toJsonObject() = f_2().apply {
            // The task_list key is written only for a non-empty list. An empty response therefore
            // serializes with no task_list entry, and fromJsonObject then keeps its emptyList()
            // start value unless the guard on that key passes.
            if (task_list.isNotEmpty()) v("task_list", b_2().apply { task_list.forEach { s(it.toJson()) } })
    }

    fun toJsonString() = toJsonObject().toString()

    companion object {

        @Throws(e_2::class)
        fun parse(json: String): TasksStatusRsp {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): TasksStatusRsp {
            var task_list: List<Task> = emptyList()
            if (json.b("task_list")) {
                // Entries that are not objects are skipped
                task_list = json.m("task_list")!!.let { arr ->
                    (0 until arr.b()).mapNotNull {
                        arr.k(it)?.let { Task.fromJsonObject(it) }
                    }
                }
            }

            return TasksStatusRsp(
                task_list = task_list
            )
        }

        @Throws(e_2::class)
        fun parseList(arr: String): List<TasksStatusRsp> {
            return fromJsonArray(b_2(arr))
        }
        @Throws(e_2::class)
        fun fromJsonArray(arr: b_2): List<TasksStatusRsp> {
            // Elements are re-parsed one by one from their text form through parse.
            return arr.w().map { parse(it.toString()) }
        }

    }

    override fun toString(): String {
        return "GetTasksStatusRsp(_is_null=$_is_null, task_list=$task_list)"
    }


}
