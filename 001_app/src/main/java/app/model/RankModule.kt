/*
 * Represents a ranking entry with text, an unsigned order, an id, jump and image URLs, and nested
 * game information, and converts it to and from Kuikly JSONObject values. parseObject reads each
 * key with defaults that match the constructor, and delegates game_info to
 * GameModule.fromJsonObject. parseArrayNode re-parses each array element from its string form.
 * toJson mirrors the same keys, and the *Value getters return the matching fields.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * _is_null is positional, and parseObject always sets it to false. The game_info default instead
 * passes true to GameModule.
 */
data class RankModule(
    val _is_null:Boolean = false,
  val title: String = "",
  val desc: String = "",
  val order: UInt = 0u,
  val jump_url: String = "",
  val id: String = "",
  val game_info: GameModule = GameModule(true),
  val image_url: String = "",
)  {

    val idValue get() = id
    val titleValue get() = title
    val descValue get() = desc
    val imageUrlValue get() = image_url
    val jumpUrlValue get() = jump_url
    val gameInfoValue get() = game_info
  companion object {
    fun parse(json: String): RankModule {
      return parseObject(f_2(json))
    }

    fun parseObject(__json: f_2): RankModule {
      val field0: String = if (__json.b("title")) __json.q("title") else ""
      val field1: String = if (__json.b("desc")) __json.q("desc") else ""
      // When the b check on "order" fails, order is 0u.
      val field2: UInt = if (__json.b("order")) __json.k("order").toUInt() else 0u
      val field3: String = if (__json.b("jump_url")) __json.q("jump_url") else ""
      val field4: String = if (__json.b("id")) __json.q("id") else ""
      // game_info falls back to GameModule(true) when the key fails the b check or n returns null.
      val field5: GameModule = if (__json.b("game_info")) {
        val __nested_json = __json.n("game_info")
        if (__nested_json != null) {
          GameModule.fromJsonObject(__nested_json)
        } else {
          GameModule(true)
        }
      } else GameModule(true)

      val field6: String = if (__json.b("image_url")) __json.q("image_url") else ""

      return RankModule(
        false,
        title = field0,
        desc = field1,
        order = field2,
        jump_url = field3,
        id = field4,
        game_info = field5,
        image_url = field6
      )
    }

    fun parseArray(json: String): List<RankModule> {
      return parseArrayNode(b_2(json))
    }

    fun parseArrayNode(json: b_2): List<RankModule> {
      // Elements go through their string form and parse, so each one is read by parseObject.
      return json.w().map {
        val __item = it
        RankModule.parse(__item.toString())
      }
    }
  }

  fun toJson(): f_2 {
    val __json = f_2()
    __json.v("title", title)
    __json.v("desc", desc)
    // order is written as a signed Int. Values above Int.MAX_VALUE wrap: 3000000000u becomes
    // -1294967296.
    __json.v("order", order.toInt())
    __json.v("jump_url", jump_url)
    __json.v("id", id)
    __json.v("game_info", game_info.toJsonObject())
    __json.v("image_url", image_url)
    return __json
  }

  fun toJsonString(): String {
    return this.toJson().toString()
  }
}
