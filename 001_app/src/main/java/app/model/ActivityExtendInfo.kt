/*
 * Holds one activity entry's title, image links, url and index as an immutable value, and converts
 * it to and from the Kuikly JSON object type. fromJson and the list helpers build instances from
 * snake_case keys, and toJsonObject writes the same keys back. equals, hashCode and toString cover
 * all nine fields, including isNull. isNull is never written to JSON and every parse sets it to
 * false, so it only differs from false when set through the constructor or copy.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

/**
 * Every parameter has a default, so ActivityExtendInfo() gives empty strings, index 0 and isNull
 * false.
 */
class ActivityExtendInfo(
    val isNull: Boolean = false,
    val title: String = "",
    val normalImg: String = "",
    val normalImgV2: String = "",
    val activeImg: String = "",
    val activeImgV2: String = "",
    val extendImg: String = "",
    val url: String = "",
    val index: Int = 0
) {
    /**
     * Builds a new instance where only the named arguments change; for example copy(index = 2)
     * keeps every string field and isNull from the receiver.
     */
    fun copy(
        isNull: Boolean = this.isNull,
        title: String = this.title,
        normalImg: String = this.normalImg,
        normalImgV2: String = this.normalImgV2,
        activeImg: String = this.activeImg,
        activeImgV2: String = this.activeImgV2,
        extendImg: String = this.extendImg,
        url: String = this.url,
        index: Int = this.index
    ): ActivityExtendInfo {
        return ActivityExtendInfo(isNull, title, normalImg, normalImgV2, activeImg, activeImgV2, extendImg, url, index)
    }

    /**
     * The componentN functions return the fields in constructor order, isNull first and index
     * ninth.
     */
    fun component1(): Boolean = isNull
    fun component2(): String = title
    fun component3(): String = normalImg
    fun component4(): String = normalImgV2
    fun component5(): String = activeImg
    fun component6(): String = activeImgV2
    fun component7(): String = extendImg
    fun component8(): String = url
    fun component9(): Int = index

    /**
     * Keys match the ones fromJson reads, so a round trip keeps every field but isNull; index goes
     * through t while the strings go through v.
     */
    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            v("title", title)
            v("normal_img", normalImg)
            v("normal_img_v2", normalImgV2)
            v("active_img", activeImg)
            v("active_img_v2", activeImgV2)
            v("extend_img", extendImg)
            v("url", url)
            t("index", index)
        }
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ActivityExtendInfo &&
            isNull == other.isNull &&
            title == other.title &&
            normalImg == other.normalImg &&
            normalImgV2 == other.normalImgV2 &&
            activeImg == other.activeImg &&
            activeImgV2 == other.activeImgV2 &&
            extendImg == other.extendImg &&
            url == other.url &&
            index == other.index
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 each step, so
     * equal instances hash equally; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = isNull.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + normalImg.hashCode()
        result = 31 * result + normalImgV2.hashCode()
        result = 31 * result + activeImg.hashCode()
        result = 31 * result + activeImgV2.hashCode()
        result = 31 * result + extendImg.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityExtendInfo(_is_null=$isNull, title=$title, normal_img=$normalImg, normal_img_v2=$normalImgV2, active_img=$activeImg, active_img_v2=$activeImgV2, extend_img=$extendImg, url=$url, index=$index)"
    }

    companion object {
        /**
         * A key for which b returns false yields the default, the empty string or 0 for index, so
         * a partial object still parses.
         */
        fun fromJson(json: JsonObject2): ActivityExtendInfo {
            return ActivityExtendInfo(
                isNull = false,
                title = if (json.b("title")) json.q("title") else "",
                normalImg = if (json.b("normal_img")) json.q("normal_img") else "",
                normalImgV2 = if (json.b("normal_img_v2")) json.q("normal_img_v2") else "",
                activeImg = if (json.b("active_img")) json.q("active_img") else "",
                activeImgV2 = if (json.b("active_img_v2")) json.q("active_img_v2") else "",
                extendImg = if (json.b("extend_img")) json.q("extend_img") else "",
                url = if (json.b("url")) json.q("url") else "",
                index = if (json.b("index")) json.k("index") else 0
            )
        }

        fun fromJsonString(json: String): ActivityExtendInfo {
            return fromJson(JsonObject2(json))
        }

        fun listFromJson(arr: JsonArray2): List<ActivityExtendInfo> {
            // Each element is turned back into text and reparsed by fromJsonString, so every
            // element is handled as a separate object in the order w yields them.
            return arr.w().map { fromJsonString(it.toString()) }
        }

        fun listFromJsonString(arr: String): List<ActivityExtendInfo> {
            return listFromJson(JsonArray2(arr))
        }
    }
}
