/*
 * DialogList holds a list of Dialog2 records and converts it to and from a JSONObject under the
 * "dialogs" key. Parsing from text goes through fromJson into fromJsonObject, which hands each
 * entry to Dialog2.fromJsonObject and falls back to an empty list when json.b("dialogs") is false.
 * Parsed instances keep _is_null at false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class DialogList(
    val _is_null: Boolean = false,
    val dialogs: List<Dialog2> = listOf()) {

    /**
     * The dialogs are written as one array. With an empty list json.v is never called. _is_null is
     * not written either.
     */
    fun toJson(): f_2 {
        val json = f_2()
        if (dialogs.isNotEmpty()) json.v("dialogs", b_2().apply { dialogs.forEach { s(it.toJsonObject()) } })
        return json
    }

    fun toJsonString(): String {
        return toJson().toString()
    }

    companion object {
        fun fromJsonObject(json: f_2): DialogList {
            return DialogList(
                dialogs = if (json.b("dialogs")) json.m("dialogs")!!.let { arr ->
                    // entries that are not JSON objects are skipped
                    (0 until arr.b()).mapNotNull { i -> arr.k(i)?.let { Dialog2.fromJsonObject(it) } }
                } else listOf())
        }

        @Throws(e_2::class)
        fun fromJson(json: String): DialogList {
            return fromJsonObject(f_2(json))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<DialogList> {
            // Each element is printed with toString and parsed again through fromJson, so entries
            // are not skipped the way fromJsonObject skips them, and parse failures propagate as
            // the declared JSONException.
            return arr.w().map { c -> fromJson(c.toString()) }
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<DialogList> {
            return listFromJsonArray(b_2(arr))
        }
    }
}
