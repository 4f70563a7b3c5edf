/*
 * Holds an exposure count and converts it to and from JSON under the single key exposure_count.
 * Serialization writes only that key, so isNull never travels: a round trip through toJsonString
 * and fromJson always comes back with isNull false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as JsonException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class AdExposureResponse(
    val isNull: Boolean = false,
    val exposureCount: Int = 0
) {
    fun toJsonObject(): JsonObject2 = JsonObject2().apply {
        t("exposure_count", exposureCount)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String {
        return "ReportAdExposureRsp(_is_null=$isNull, exposure_count=$exposureCount)"
    }

    companion object {
        @Throws(JsonException::class)
        fun fromJson(json: String): AdExposureResponse = fromJsonObject(JsonObject2(json))

        fun fromJsonObject(json: JsonObject2): AdExposureResponse = AdExposureResponse(
            exposureCount = if (json.b("exposure_count")) json.k("exposure_count") else 0
        )

        @Throws(JsonException::class)
        fun listFromJson(arr: String): kotlin.collections.List<AdExposureResponse> = listFromJsonArray(JsonArray2(arr))

        // Each element is parsed again from its string form.
        @Throws(JsonException::class)
        fun listFromJsonArray(arr: JsonArray2): kotlin.collections.List<AdExposureResponse> = arr.w().map { fromJson(it.toString()) }
    }
}
