/*
 * Maps a banner entry between Kotlin fields and a JSON object keyed by the snake_case names in the
 * field comments. Parsing goes from a string to a JSON object and then through fromJsonObject, and
 * arrays reuse that path for each element. Serialization builds a JSON object and turns it into a
 * string. isNull is never read from or written to JSON, so it stays false after parsing and
 * appears only in toString.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class BannerModule(
    val isNull: Boolean = false,
    val imageUrl: String = "", // `json:"image_url"`
    val videoUrl: String = "", // `json:"video_url"`
    val desc: String = "", // `json:"desc"`
    val order: UInt = 0u, // `json:"order"`
    val jumpUrl: String = "", // `json:"jump_url"`
    val button: More = More(true), // `json:"button"`
    val id: String = "", // `json:"id"`
    val type: TileType = TileType._DEFAULT, // `json:"type"`
    val logo: String = "", // `json:"logo"`
)  {
    companion object {
        fun fromJsonString(json: String) = fromJsonObject(JsonObject2(json))

        /**
         * Each field is taken from the JSON only when json.b is true for its key; otherwise the
         * constructor default is used. For button, a null from json.n also falls back to
         * More(true).
         */
        fun fromJsonObject(json: JsonObject2) = BannerModule(
            imageUrl = if (json.b(
                    "image_url",
                )
            ) json.q("image_url") else "",
            videoUrl = if (json.b(
                    "video_url",
                )
            ) json.q("video_url") else "",
            desc = if (json.b(
                    "desc",
                )
            ) json.q("desc") else "",
            order = if (json.b(
                    "order",
                )
            ) json.k("order").toUInt() else 0u,
            jumpUrl = if (json.b(
                    "jump_url",
                )
            ) json.q("jump_url") else "",
            button = if (json.b(
                    "button",
                )
            ) json.n("button")?.let { More.parseObject(it) } ?: More(true) else More(true),
            id = if (json.b(
                    "id",
                )
            ) json.q("id") else "",
            type = if (json.b(
                    "type",
                )
            ) TileType.fromInt(json.k("type")) else TileType._DEFAULT,
            logo = if (json.b(
                    "logo",
                )
            ) json.q("logo") else "",
        )

        fun fromJsonArrayString(arr: String) = fromJsonArray(JsonArray2(arr))

        /**
         * Each element is turned back into text and parsed again, so every element must be a JSON
         * object in string form.
         */
        fun fromJsonArray(arr: JsonArray2) = arr.w().map { fromJsonString(it.toString()) }
    }

    fun toJsonObject() = JsonObject2().apply {
        v("image_url", imageUrl)
        v("video_url", videoUrl)
        v("desc", desc)
        // toInt keeps the bits, so an order above Int.MAX_VALUE is written as a negative number;
        // for example, 3000000000u becomes -1294967296.
        v("order", order.toInt())
        v("jump_url", jumpUrl)
        v("button", button.toJsonObject())
        v("id", id)
        // The enum is written as its value through t, which matches the TileType.fromInt read in
        // fromJsonObject.
        t("type", type.value)
        v("logo", logo)
    }

    fun toJsonString() = toJsonObject().toString()

    override fun toString() =
        "BannerModule(_is_null=$isNull, image_url=$imageUrl, video_url=$videoUrl, desc=$desc, order=$order" +
            ", jump_url=$jumpUrl, button=$button, id=$id, type=$type, logo=$logo)"
}
