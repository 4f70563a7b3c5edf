/*
 * Holds a response made of plain text fields and nested user, task, lottery and request-config
 * objects, and maps it to and from JSON with snake_case keys. Parsing enters through fromJson or
 * fromJsonObject, which builds each nested object through that type's own fromJsonObject. toJson
 * writes each nested object through that object's own serializer. Absent nested parts fall back to
 * instances built with true, and isNull is never written, so a parsed instance always has isNull
 * false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * The default arguments use the same true-flag nested instances that fromJsonObject falls back to
 * when a key is absent.
 */
data class GameGiftCenterRsp constructor(
  val isNull: Boolean = false,
  val title: String = "",
  val bgImage: String = "",
  val themeColor: String = "",
  val actRule: String = "",
  val lotteryRule: String = "",
  val userInfo: GameGiftCenterUserInfo = GameGiftCenterUserInfo(true),
  val taskList: List<Task> = emptyList(),
  val lottery: Lottery = Lottery(true),
  val recordsReq: RequestCfg = RequestCfg(true)
) {

  /**
   * Every string field is written even when it is empty, so unlike task_list these keys always
   * appear in the output.
   */
  fun toJson(): f_2 {
    val json = f_2()
    json.v("title", title)
    json.v("bg_image", bgImage)
    json.v("theme_color", themeColor)
    json.v("act_rule", actRule)
    json.v("lottery_rule", lotteryRule)
    json.v("user_info", userInfo.toJsonObject())
    // All tasks are written as one array under "task_list"; an empty list writes no "task_list" entry.
    if (taskList.isNotEmpty()) json.v("task_list", b_2(taskList.joinToString(",", "[", "]") { it.toJson().toString() }))
    json.v("lottery", lottery.toJson())
    json.v("records_req", recordsReq.toJsonObject())
    return json
  }

  fun toJsonString(): String {
    return toJson().toString()
  }

  override fun toString(): String {
    return "GetGameGiftCenterRsp(_is_null=$isNull, title=$title, bg_image=$bgImage, theme_color=$themeColor, act_rule=$actRule, lottery_rule=$lotteryRule, user_info=$userInfo, task_list=$taskList, lottery=$lottery, records_req=$recordsReq)"
  }

  companion object {
    @Throws(e_2::class)
    fun fromJson(json: String): GameGiftCenterRsp {
      return fromJsonObject(f_2(json))
    }

    /**
     * Each field is read only when json.b returns true for its key; otherwise a fallback is used,
     * so JSON without a "lottery" key gets Lottery(true).
     */
    fun fromJsonObject(json: f_2): GameGiftCenterRsp {
      return GameGiftCenterRsp(
        false,
        if (json.b("title")) json.q("title") else "",
        if (json.b("bg_image")) json.q("bg_image") else "",
        if (json.b("theme_color")) json.q("theme_color") else "",
        if (json.b("act_rule")) json.q("act_rule") else "",
        if (json.b("lottery_rule")) json.q("lottery_rule") else "",
        if (json.b("user_info")) json.n("user_info")?.let { GameGiftCenterUserInfo.fromJsonObject(it) } ?: GameGiftCenterUserInfo(true) else GameGiftCenterUserInfo(true),
        if (json.b("task_list")) {
          val arr = json.m("task_list")!!
          (0 until arr.b()).mapNotNull { arr.k(it)?.let { item -> Task.fromJsonObject(item) } }
        } else {
          emptyList()
        },
        if (json.b("lottery")) json.n("lottery")?.let { Lottery.fromJsonObject(it) } ?: Lottery(true) else Lottery(true),
        if (json.b("records_req")) json.n("records_req")?.let { RequestCfg.fromJsonObject(it) } ?: RequestCfg(true) else RequestCfg(true)
      )
    }

    @Throws(e_2::class)
    fun fromJsonArray(arr: String): List<GameGiftCenterRsp> {
      return fromJsonList(b_2(arr))
    }

    @Throws(e_2::class)
    fun fromJsonList(arr: b_2): List<GameGiftCenterRsp> {
      // Each element is turned back into text and parsed again through fromJson, so one element
      // that fromJson cannot parse fails the whole list.
      return arr.w().map { fromJson(it.toString()) }
    }
  }
}
