/*
 * Maps VIP data to and from Kuikly JSON: a VipLevelPoints object, a list of VipInfoDetail and a
 * vip_no string. toJson joins each detail's JSON text into one bracketed string and parses it
 * again as b_2. fromJsonObject reads a field only when json.b is true for its key; otherwise the
 * field keeps its constructor default.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class VipInfo(
    val _is_null: Boolean = false,
    val vip_level_points: VipLevelPoints = VipLevelPoints(true),
    val list: List<VipInfoDetail> = emptyList(),
    val vip_no: String = "",
) {

    val vipLevelPointsValue get() = vip_level_points
    val toJson: f_2
        get() {
            val result = f_2()
            result.v("vip_level_points", vip_level_points.toJson())
            // An empty list gives "[]", so the "list" array is written even when it holds no
            // entries.
            result.v("list", b_2(list.joinToString(",", "[", "]") { item -> item.toJsonObject().toString() }))
            result.v("vip_no", vip_no)
            return result
        }

    val toJsonString: String
        get() = toJson.toString()

    companion object {
        fun fromJson(json: String): VipInfo = fromJsonObject(f_2(json))

        fun fromJsonObject(json: f_2): VipInfo {
            // Entries where value.k(i) returns null are skipped by continue, so the parsed list
            // can be shorter than value.b(). The !! on json.m("list") throws if that call returns
            // null, even when json.b("list") was true.
            return VipInfo(
                vip_level_points = if (json.b("vip_level_points")) json.n("vip_level_points")?.let { VipLevelPoints.parse(it) } ?: VipLevelPoints(true) else VipLevelPoints(true),
                list = if (json.b("list")) mutableListOf<VipInfoDetail>().apply { val value = json.m("list")!!; for (i in 0 until value.b()) { val item = value.k(i); add(VipInfoDetail.parseObject(item ?: continue)) } } else emptyList(),
                vip_no = if (json.b("vip_no")) json.q("vip_no") else "",
            )
        }

        fun listFromJson(arr: String): List<VipInfo> = listFromJsonArray(b_2(arr))

        // Like the other list helpers, each element goes through toString and fromJson rather than
        // straight to fromJsonObject.
        fun listFromJsonArray(arr: b_2): List<VipInfo> = arr.w().map { fromJson(it.toString()) }
    }
}
