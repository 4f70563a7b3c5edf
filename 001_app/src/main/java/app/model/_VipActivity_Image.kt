/*
 * Holds an image URL and the URL it links to, and converts the pair to and from JSON. Objects go
 * through toJsonObject and fromJsonObject, and lists are built by reparsing each array element.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class _VipActivity_Image(
    val _is_null: Boolean = false,
    val image_url: String = "",
    val jump_url: String = ""
) {
    fun toJsonObject(): f_2 {
        val json = f_2()
        json.v("image_url", image_url)
        json.v("jump_url", jump_url)

        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        fun fromJson(json: String): _VipActivity_Image = fromJsonObject(f_2(json))
        /**
         * Each URL is read only when the b check on its key passes; otherwise it stays "", so an
         * image with no link keeps an empty jump_url.
         */
        fun fromJsonObject(json: f_2): _VipActivity_Image {
            return _VipActivity_Image(
                image_url = if (json.b("image_url")) json.q("image_url") else "",
                jump_url = if (json.b("jump_url")) json.q("jump_url") else ""
            )
        }

        fun listFromJson(arr: String): List<_VipActivity_Image> = listFromJsonArray(b_2(arr))
        fun listFromJsonArray(arr: b_2): List<_VipActivity_Image> {
            // Elements are turned into text and parsed again one by one, which keeps their order
            // in the returned list.
            return arr.w().map { obj -> fromJson(obj.toString()) }
        }
    }
}
