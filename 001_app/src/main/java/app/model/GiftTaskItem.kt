/*
 * Maps a gift task's three identifiers to and from Kuikly JSON, writing them out and reading them
 * back from text, objects or arrays through the companion.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GiftTaskItem(
    val _is_null: Boolean = false,
    val task_id: String = "",
    val ams_act_id: String = "",
    val ams_flow_id: String = ""
) {

    /**
     * _is_null is not written, so a round trip through toJsonString and parse always yields
     * _is_null = false.
     */
    fun toJsonObject(): f_2 {
        val obj = f_2()
        obj.v("task_id", this.task_id)
        obj.v("ams_act_id", this.ams_act_id)
        obj.v("ams_flow_id", this.ams_flow_id)
        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        fun parse(json: String): GiftTaskItem =
            parseObject(f_2(json))

        fun parseObject(obj: f_2): GiftTaskItem {
            // Each key is guarded on its own, so a JSON object lacking only ams_flow_id gives
            // ams_flow_id = "" while task_id and ams_act_id keep their values.
            val taskId = if (obj.b("task_id")) obj.q("task_id") else ""
            val amsActId = if (obj.b("ams_act_id")) obj.q("ams_act_id") else ""
            val amsFlowId = if (obj.b("ams_flow_id")) obj.q("ams_flow_id") else ""
            return GiftTaskItem(task_id = taskId, ams_act_id = amsActId, ams_flow_id = amsFlowId)
        }

        fun parseList(json: String): List<GiftTaskItem> =
            parseArray(b_2(json))

        fun parseArray(arr: b_2): List<GiftTaskItem> =
            arr.w().map { parse(it.toString()) }
    }
}
