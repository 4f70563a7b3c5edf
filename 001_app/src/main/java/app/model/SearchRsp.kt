/*
 * Holds a search result as two lists of GameModule plus an ActivityPassword, and converts it to
 * and from Kuikly JSON objects and text. Serialization writes the keys list, guess_list and
 * activity_password, and each module is written by its own toJsonObject. Parsing goes from
 * fromJson or listFromJson down to fromJsonObject, which guards every key and otherwise falls back
 * to an empty list or ActivityPassword(true), the constructor defaults. No parse path sets isNull,
 * so parsed instances keep false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * isNull 仅作占位标记，不写入 JSON，也不从 JSON 读取
 */
data class SearchRsp(
    val isNull: Boolean = false,
    val list: List<GameModule> = listOf(),
    val guess_list: List<GameModule> = listOf(),
    val activity_password: ActivityPassword = ActivityPassword(true),
) {
    fun toJsonObject(): f_2 {
        val json = f_2()
        // v is called once per key; each list is written as an array, and an empty list gives an
        // empty array.
        json.v("list", modulesToJsonArray(list))
        json.v("guess_list", modulesToJsonArray(guess_list))
        json.v("activity_password", activity_password.toJsonObject())
        return json
    }

    /**
     * Builds the same three keys as toJsonObject but returns text, so both must change together
     * when a field is added.
     */
    fun toJsonString(): String {
        val json = f_2()
        json.v("list", modulesToJsonArray(list))
        json.v("guess_list", modulesToJsonArray(guess_list))
        json.v("activity_password", activity_password.toJsonObject())
        return json.toString()
    }

    private fun modulesToJsonArray(modules: List<GameModule>): b_2 {
        // Joins each module's JSON text with commas inside brackets and parses the result into an
        // array; two modules give [{...},{...}] and an empty list gives [].
        return b_2(modules.joinToString(",", "[", "]") { it.toJsonObject().toString() })
    }

    override fun toString(): String {
        return "SearchRsp(" +
            "_is_null=$isNull, " +
            "list=$list, " +
            "guess_list=$guess_list, " +
            "activity_password=$activity_password)"
    }

    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): SearchRsp {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): SearchRsp {
            // mapNotNull drops entries whose lookup yields null, so the result can be shorter than
            // the array, while the !! makes a null from m throw instead of falling back.
            val listmodel = if (json.b("list")) {
                json.m("list")!!.let { arr ->
                    (0 until arr.b()).mapNotNull { index ->
                        arr.k(index)?.let { GameModule.fromJsonObject(it) }
                    }
                }
            } else {
                listOf()
            }
            val guesslistmodel = if (json.b("guess_list")) {
                json.m("guess_list")!!.let { arr ->
                    (0 until arr.b()).mapNotNull { index ->
                        arr.k(index)?.let { GameModule.fromJsonObject(it) }
                    }
                }
            } else {
                listOf()
            }
            val activity = if (json.b("activity_password")) {
                json.n("activity_password")?.let { ActivityPassword.fromJsonObject(it) } ?: ActivityPassword(true)
            } else {
                ActivityPassword(true)
            }
            return SearchRsp(list = listmodel, guess_list = guesslistmodel, activity_password = activity)
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<SearchRsp> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<SearchRsp> {
            // Each element is reparsed from its text through fromJson rather than handed to
            // fromJsonObject directly.
            return arr.w().map { fromJson(it.toString()) };
        }
    }
}
