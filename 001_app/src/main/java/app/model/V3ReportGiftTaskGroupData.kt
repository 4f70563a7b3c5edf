/*
 * Holds one gift-task group, with its report status and a list of GiftTaskItem entries, and
 * converts it to and from the library's JSON types. Status is written through toValue and read
 * through ReportStatus.fromValue. Tasks are written as an array built from each item's JSON text
 * and read back element by element through GiftTaskItem.parseObject. Every parse path ends in
 * fromJsonObject, which sets _is_null to false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 礼物任务分组数据
 */
data class V3ReportGiftTaskGroupData(
        val _is_null: Boolean = false,
        val result: Int = 0,
        val status: ReportStatus = ReportStatus._DEFAULT,
        val game_id: String = "",
        val group_name: String = "",
        val btn_status: String = "",
        val tasks: List<GiftTaskItem> = emptyList()) {

    override fun toString(): String = "V3ReportGiftTaskGroupData" + "(_is_null=${_is_null}" + ", result=${result}" + ", status=${status}" + ", game_id=${game_id}" + ", group_name=${group_name}" + ", btn_status=${btn_status}" + ", tasks=${tasks}" + ")"

    val toJsonObject: f_2
        get() {
            val _jsonObject = f_2()
            with(_jsonObject){
            t("result", result)
            v("status", status.toValue())
            v("game_id", game_id)
            v("group_name", group_name)
            v("btn_status", btn_status)
            val _tasks = tasks
            // every task is gathered into one array under the "tasks" key
            val _taskStrings = ArrayList<String>()
            for (item in _tasks) {
                // Items contribute their toJsonObject() text in list order, so the array keeps the
                // same order as tasks.
                _taskStrings.add(item.toJsonObject().toString())
            }
            // The joined texts are wrapped in brackets and parsed as one array. An empty list
            // therefore writes "[]", and two items write "[{...},{...}]".
            v("tasks", b_2("[" + _taskStrings.joinToString(",") + "]"))
            }
            return _jsonObject
        }

    val toJsonString: String
        get() {
            return toJsonObject.toString()
        }

    companion object {

        @Throws(e_2::class)
        fun fromJson(json: String): V3ReportGiftTaskGroupData {
            return fromJsonObject(f_2(json))
        }

        /**
         * A missing status falls back to ReportStatus._DEFAULT, as in the constructor. For tasks,
         * m("tasks") is forced non-null with !!, so a null result throws NullPointerException.
         * Elements at indices 0 until _ja.b() are parsed in order, and null elements are skipped
         * rather than added.
         */
        fun fromJsonObject(json: f_2): V3ReportGiftTaskGroupData = with(json) { V3ReportGiftTaskGroupData(
                false,
                if (b("result")) k("result") else 0,
                if (b("status")) ReportStatus.fromValue(q("status")) else ReportStatus._DEFAULT,
                if (b("game_id")) q("game_id") else "",
                if (b("group_name")) q("group_name") else "",
                if (b("btn_status")) q("btn_status") else "",
                tasks = if (b("tasks"))
                    m("tasks")!!.let { _ja ->
                        ArrayList<GiftTaskItem>().apply { for (_index in 0 until _ja.b()) _ja.k(_index)?.let { add(GiftTaskItem.parseObject(it)) } }
                    }
                else emptyList()
        ) }


        @Throws(e_2::class)
        fun listFromJson(arr: String): List<V3ReportGiftTaskGroupData> {
            return listFromJsonArray(b_2(arr))
        }

        /**
         * Each group is reparsed from its string form. If fromJson throws on any element, the
         * caller gets the exception instead of a partial list.
         */
        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<V3ReportGiftTaskGroupData> = arr.w().map {
            fromJson(it.toString())
        }


    }
}
