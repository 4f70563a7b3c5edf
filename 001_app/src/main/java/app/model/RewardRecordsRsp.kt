/*
 * Holds one page of reward records with a total count and paging numbers, and maps it to and from
 * JSON with snake_case keys. fromJsonObject reads each key only when json.b returns true for it,
 * and builds each record through RewardRecord.fromJsonObject. toJson writes each record through
 * its toJsonObject. isNull is set to false on every parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class RewardRecordsRsp constructor(
  val isNull: Boolean = false,
  val total: UInt = 0u,
  val pageNow: UInt = 0u,
  val pageTotal: UInt = 0u,
  val recordList: List<RewardRecord> = emptyList()
) {

  /**
   * isNull is not written; the records are written as one array under "record_list", and an empty list
   * writes none.
   */
  fun toJson(): f_2 {
    val json = f_2()
    json.v("total", total)
    json.v("page_now", pageNow)
    json.v("page_total", pageTotal)
    if (recordList.isNotEmpty()) {
      json.v("record_list", b_2(recordList.joinToString(",", "[", "]") { it.toJsonObject.toString() }))
    }
    return json
  }

  fun toJsonString(): String {
    return toJson().toString()
  }

  override fun toString(): String {
    return "GetRewardRecordsRsp(_is_null=$isNull, total=$total, page_now=$pageNow, page_total=$pageTotal, record_list=$recordList)"
  }

  companion object {
    @Throws(e_2::class)
    fun fromJson(json: String): RewardRecordsRsp {
      return fromJsonObject(f_2(json))
    }

    fun fromJsonObject(json: f_2): RewardRecordsRsp {
      return RewardRecordsRsp(
        false,
        if (json.b("total")) json.k("total").toUInt() else 0u,
        if (json.b("page_now")) json.k("page_now").toUInt() else 0u,
        if (json.b("page_total")) json.k("page_total").toUInt() else 0u,
        if (json.b("record_list")) {
          val arr = json.m("record_list")!!
          (0 until arr.b()).mapNotNull { arr.k(it)?.let { item -> RewardRecord.fromJsonObject(item) } }
        } else {
          emptyList()
        }
      )
    }

    @Throws(e_2::class)
    fun fromJsonArray(arr: String): List<RewardRecordsRsp> {
      return fromJsonList(b_2(arr))
    }

    @Throws(e_2::class)
    fun fromJsonList(arr: b_2): List<RewardRecordsRsp> {
      // Each element is serialized to text and parsed again by fromJson.
      return arr.w().map { fromJson(it.toString()) }
    }
  }
}
