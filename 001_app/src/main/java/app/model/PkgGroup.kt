/*
 * Holds the three numeric ids of a package group and converts them to and from Kuikly JSON. Each
 * id is read through k and toUInt when the b check passes and stays 0u otherwise, so a missing key
 * and an explicit zero parse to the same value.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 礼包分组
 * @param act_id 活动id
 * @param module_id 模块id
 * @param pkg_group_id 礼包分组id
 */
data class PkgGroup(
    val _is_null: Boolean = false,
    val act_id: UInt = 0u,
    val module_id: UInt = 0u,
    val pkg_group_id: UInt = 0u
) {
    companion object {
        fun fromJson(json: String): PkgGroup {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): PkgGroup {
            return PkgGroup(
                _is_null = false,
                act_id = if (json.b("act_id")) json.k("act_id").toUInt() else 0u,
                module_id = if (json.b("module_id")) json.k("module_id").toUInt() else 0u,
                pkg_group_id = if (json.b("pkg_group_id")) json.k("pkg_group_id").toUInt() else 0u
            )
        }

        fun listFromJson(arr: String): List<PkgGroup> {
            return listFromJsonArray(b_2(arr))
        }

        fun listFromJsonArray(arr: b_2): List<PkgGroup> {
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): f_2 {
        return f_2().apply {
            // The UInt ids are handed to v unchanged, whereas ListModule converts its order with
            // toInt before writing it.
            v("act_id", act_id)
            v("module_id", module_id)
            v("pkg_group_id", pkg_group_id)
        }
    }
    fun toJsonString(): String = toJson().toString()
}
