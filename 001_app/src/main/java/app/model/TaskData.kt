/*
 * Holds six task counters covering totals, completions and receive limits and counts, and moves
 * them between this class and the library's JSON types. toJsonObject writes the counters under six
 * keys, and fromJsonObject reads them back from the same keys. fromJson and both list helpers all
 * end in fromJsonObject. _is_null is left out of the JSON and is false after any parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 任务数据
 */
data class TaskData(
        val _is_null: Boolean = false,
        val total: Int = 0,
        val total_completed: Int = 0,
        val receive_limit: Int = 0,
        val receive_count: Int = 0,
        val receive_available: Int = 0,
        val last_num: Int = 0) {

    override fun toString(): String = "TaskData" + "(_is_null=${_is_null}" + ", total=${total}" + ", total_completed=${total_completed}" + ", receive_limit=${receive_limit}" + ", receive_count=${receive_count}" + ", receive_available=${receive_available}" + ", last_num=${last_num}" + ")"

    /**
     * A fresh object is built on every access, and toJsonString reuses it, so both always reflect
     * the current counters.
     */
    val toJsonObject: f_2
        get() {
            val _jsonObject = f_2()
            with(_jsonObject){
            t("total", total)
            t("total_completed", total_completed)
            t("receive_limit", receive_limit)
            t("receive_count", receive_count)
            t("receive_available", receive_available)
            t("last_num", last_num)
            }
            return _jsonObject
        }

    val toJsonString: String
        get() {
            return toJsonObject.toString()
        }

    companion object {

        @Throws(e_2::class)
        fun fromJson(json: String): TaskData {
            return fromJsonObject(f_2(json))
        }

        /**
         * Any key for which b returns false leaves that counter at 0. For example, an empty object
         * yields a TaskData with all six counters at 0 and _is_null false.
         */
        fun fromJsonObject(json: f_2): TaskData = with(json) { TaskData(
                false,
                if (b("total")) k("total") else 0,
                if (b("total_completed")) k("total_completed") else 0,
                if (b("receive_limit")) k("receive_limit") else 0,
                if (b("receive_count")) k("receive_count") else 0,
                if (b("receive_available")) k("receive_available") else 0,
                if (b("last_num")) k("last_num") else 0
        ) }


        @Throws(e_2::class)
        fun listFromJson(arr: String): List<TaskData> {
            return listFromJsonArray(b_2(arr))
        }

        /**
         * Elements are reparsed one by one through fromJson from their string form. The result
         * keeps the array's order, and the first element that throws aborts the whole list.
         */
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<TaskData> = arr.w().map {
            fromJson(it.toString())
        }


    }
}
