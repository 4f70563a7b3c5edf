/*
 * Holds a request made of dialog command strings and a game base id, with the same JSON helpers as
 * the other models. fromJson and the list helpers lead to fromJsonObject, and toJsonObject builds
 * the reverse form.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class GetDialogReq(
    val _is_null: Boolean = false,
    val dialog_cmd_list: List<String> = emptyList(),
    val game_base_id: String = ""
) {
    companion object {
        /**
         * When a key gives false from b, the field keeps its default: an empty list or an empty
         * string.
         */
        fun fromJsonObject(json: f_2): GetDialogReq {
            return GetDialogReq(
                dialog_cmd_list = if (json.b("dialog_cmd_list")) {
                    // The !! throws a NullPointerException if m returns null even though b
                    // returned true.
                    val arr = json.m("dialog_cmd_list")!!
                    // 跳过取不到字符串的元素
                    (0 until arr.b()).mapNotNull { arr.n(it) }
                } else {
                    emptyList()
                },
                game_base_id = if (json.b("game_base_id")) json.q("game_base_id") else ""
            )
        }

        fun fromJson(json: String): GetDialogReq {
            return fromJsonObject(f_2(json))
        }

        fun listFromJsonArray(arr: b_2): List<GetDialogReq> {
            return arr.w().map { fromJson(it.toString()) }
        }

        fun listFromJson(arr: String): List<GetDialogReq> {
            return listFromJsonArray(b_2(arr))
        }
    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        // A new JSONArray is built and s is called for each command in list order, so an empty
        // list gives an empty array.
        json.v("dialog_cmd_list", b_2().apply { dialog_cmd_list.forEach { s(it) } })
        json.v("game_base_id", game_base_id)
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }
}
