/*
 * Holds one activity password record (ids, password text, description, link and button settings)
 * and converts it to and from JSON. toJsonObject builds a JSONObject that toJsonString prints,
 * while fromJson parses text and passes the object to fromJsonObject. The list helpers run each
 * array element through that same path.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class ActivityPassword(
    val _is_null: Boolean = false,
    val id: Int = 0,
    val activity_id: Int = 0,
    val flow_id: Int = 0,
    val password: String = "",
    val desc: String = "",
    val url: String = "",
    val url_desc: String = "",
    val button_type: Int = 0,
    val button_desc: String = ""
) {
    /**
     * Each key equals its property name so fromJsonObject can read the fields back: the four Int
     * fields go through t and the five String fields through v.
     */
    fun toJsonObject(): f_2 {
        val json = f_2()
        json.t("id", id)
        json.t("activity_id", activity_id)
        json.t("flow_id", flow_id)
        json.v("password", password)
        json.v("desc", desc)
        json.v("url", url)
        json.v("url_desc", url_desc)
        json.t("button_type", button_type)
        json.v("button_desc", button_desc)

        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

    companion object {
        fun fromJson(json: String): ActivityPassword = fromJsonObject(f_2(json))
        fun fromJsonObject(json: f_2): ActivityPassword {
            // Each field is read only when the b call on its key passes; otherwise it takes the
            // default 0 or "", so a failed check on "url" leaves url empty without touching the
            // other fields.
            return ActivityPassword(
                id = if (json.b("id")) json.k("id") else 0,
                activity_id = if (json.b("activity_id")) json.k("activity_id") else 0,
                flow_id = if (json.b("flow_id")) json.k("flow_id") else 0,
                password = if (json.b("password")) json.q("password") else "",
                desc = if (json.b("desc")) json.q("desc") else "",
                url = if (json.b("url")) json.q("url") else "",
                url_desc = if (json.b("url_desc")) json.q("url_desc") else "",
                button_type = if (json.b("button_type")) json.k("button_type") else 0,
                button_desc = if (json.b("button_desc")) json.q("button_desc") else ""
            )
        }

        fun listFromJson(arr: String): List<ActivityPassword> = listFromJsonArray(b_2(arr))
        fun listFromJsonArray(arr: b_2): List<ActivityPassword> {
            // Each element is printed back to text and reparsed by fromJson, so each one must
            // print as a JSON object.
            return arr.w().map { obj -> fromJson(obj.toString()) }
        }
    }
}
