/*
 * Represents one key and value label pair, with JSON conversion through the Kuikly JSON types and
 * value equality over isNull, key and value. fromJson reads the key and value entries and fixes
 * isNull to false, while toJsonObject writes only key and value. As a result, isNull survives copy
 * but not a JSON round trip.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class ClusterLabel(
    val isNull: Boolean = false,
    val key: String = "",
    val value: String = ""
) {
    fun copy(
        isNull: Boolean = this.isNull,
        key: String = this.key,
        value: String = this.value
    ): ClusterLabel {
        return ClusterLabel(isNull, key, value)
    }

    fun component1(): Boolean = isNull
    fun component2(): String = key
    fun component3(): String = value

    fun toJsonObject(): JsonObject2 {
        return JsonObject2().apply {
            v("key", key)
            v("value", value)
        }
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ClusterLabel &&
            isNull == other.isNull &&
            key == other.key &&
            value == other.value
    }

    /**
     * Computes (hash(isNull) * 31 + hash(key)) * 31 + hash(value), over the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = isNull.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClusterLabel(_is_null=$isNull, key=$key, value=$value)"
    }

    companion object {
        fun fromJson(json: JsonObject2): ClusterLabel {
            // Each key for which b returns false leaves the empty string, so an empty JSON object
            // gives ClusterLabel(false, "", "").
            return ClusterLabel(
                isNull = false,
                key = if (json.b("key")) json.q("key") else "",
                value = if (json.b("value")) json.q("value") else ""
            )
        }

        fun fromJsonString(json: String): ClusterLabel {
            return fromJson(JsonObject2(json))
        }

        fun listFromJson(arr: JsonArray2): List<ClusterLabel> {
            // Every element is reparsed from its text through fromJsonString, keeping the order in
            // which w yields them.
            return arr.w().map { fromJsonString(it.toString()) }
        }

        fun listFromJsonString(arr: String): List<ClusterLabel> {
            return listFromJson(JsonArray2(arr))
        }
    }
}
