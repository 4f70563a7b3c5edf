/*
 * Holds a gift name and an icon string and converts them to and from Kuikly JSON. A key that fails
 * the b check becomes "", so after parsing a missing key and an empty value cannot be told apart.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 预约礼物
 * @param name 名称
 * @param icon 图标
 */
data class ReserveGift(
    val _is_null: Boolean = false,
    val name: String = "",
    val icon: String = ""
) {
    companion object {
        fun fromJson(json: String): ReserveGift {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): ReserveGift {
            return ReserveGift(
                _is_null = false,
                name = if (json.b("name")) json.q("name") else "",
                icon = if (json.b("icon")) json.q("icon") else ""
            )
        }

        fun listFromJson(arr: String): List<ReserveGift> {
            return listFromJsonArray(b_2(arr))
        }

        fun listFromJsonArray(arr: b_2): List<ReserveGift> {
            // Elements are parsed one by one through fromJson; if parsing any element throws, map
            // stops and no partial list is returned.
            return arr.w().map { fromJson(it.toString()) }
        }
    }

    fun toJson(): f_2 {
        return f_2().apply {
            v("name", name)
            v("icon", icon)
        }
    }
    fun toJsonString(): String = toJson().toString()
}
