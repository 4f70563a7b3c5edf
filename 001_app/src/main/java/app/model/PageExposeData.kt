/*
 * Holds eight text fields describing a page exposure and converts them to and from JSON: ad tags,
 * page title and URL, tab, activity, report id and page name. fromJsonObject reads each field
 * under a key spelled exactly like its property, with an empty default when the key is absent.
 * toJsonObject writes all eight keys back. The list helpers reparse each array element through
 * fromJson, and isNull is false on every parse and never serialized.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class PageExposeData(
    val isNull: Boolean = false,
    val sourceAdTag: String = "",
    val adTag: String = "",
    val pageTitle: String = "",
    val pageUrl: String = "",
    val tabId: String = "",
    val actId: String = "",
    val reportId: String = "",
    val pageName: String = ""
) {
    companion object {
        fun fromJson(json: String): PageExposeData = fromJsonObject(JsonObject2(json))

        /**
         * Keys must match the property names exactly, so a key spelled source_ad_tag instead of
         * sourceAdTag is ignored and that field stays empty.
         */
        fun fromJsonObject(json: JsonObject2): PageExposeData {
            val sourceAdTag = if (json.has("sourceAdTag")) json.optString("sourceAdTag") else ""
            val adTag = if (json.has("adTag")) json.optString("adTag") else ""
            val pageTitle = if (json.has("pageTitle")) json.optString("pageTitle") else ""
            val pageUrl = if (json.has("pageUrl")) json.optString("pageUrl") else ""
            val tabId = if (json.has("tabId")) json.optString("tabId") else ""
            val actId = if (json.has("actId")) json.optString("actId") else ""
            val reportId = if (json.has("reportId")) json.optString("reportId") else ""
            val pageName = if (json.has("pageName")) json.optString("pageName") else ""

            // isNull is fixed to false here, so the flag can only be true when a caller builds the
            // instance directly.
            return PageExposeData(
                isNull = false,
                sourceAdTag = sourceAdTag,
                adTag = adTag,
                pageTitle = pageTitle,
                pageUrl = pageUrl,
                tabId = tabId,
                actId = actId,
                reportId = reportId,
                pageName = pageName
            )
        }

        fun listFromJson(arr: String): kotlin.collections.List<PageExposeData> = listFromJsonArray(JsonArray2(arr))
        /**
         * Each element goes through toString and fromJson in array order, so an array of three
         * objects yields three instances in the same order.
         */
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<PageExposeData> = arr.toList().map { fromJson(it.toString()) }
    }

    /**
     * Writes all eight keys even when empty, so a key that was missing on input comes back present
     * with an empty value.
     */
    fun toJsonObject(): JsonObject2 {
        val obj = JsonObject2()

        obj.put("sourceAdTag", sourceAdTag)
        obj.put("adTag", adTag)
        obj.put("pageTitle", pageTitle)
        obj.put("pageUrl", pageUrl)
        obj.put("tabId", tabId)
        obj.put("actId", actId)
        obj.put("reportId", reportId)
        obj.put("pageName", pageName)

        return obj
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    // Debug string uses the protocol model's field names.
    override fun toString(): String {
        return "V3ReportPageExposeData(_is_null=" + isNull + ", sourceAdTag=" + sourceAdTag + ", adTag=" + adTag +
            ", pageTitle=" + pageTitle + ", pageUrl=" + pageUrl + ", tabId=" + tabId + ", actId=" + actId + ")"
    }
}
