/*
 * Models a recommendation payload made of a GameModule list, an AlgoInfo and a recommend id, and
 * maps it to and from the Kuikly JSON types. fromJsonObject fills each field on its own and falls
 * back to the constructor defaults when a key fails the b check. Both directions hand nested
 * values to GameModule and AlgoInfo.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class RecommendGame(
    val _is_null: Boolean = false,
    val recommend_game_infos: List<GameModule> = emptyList(),
    val algo_info: AlgoInfo = AlgoInfo(true),
    val recommend_id: String = ""
) {
    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): RecommendGame {
            return fromJsonObject(f_2(json))
        }

        fun fromJsonObject(json: f_2): RecommendGame {
            // When json.b is false the list is empty. A null from m fails the !!, and entries
            // where k returns null are skipped rather than kept.
            val ja = if (json.b("recommend_game_infos")) {
                json.m("recommend_game_infos")!!.let { jv ->
                    run {
                        (0 until jv.b()).mapNotNull { idx ->
                            jv.k(idx)?.let { jo ->
                                GameModule.fromJsonObject(jo)
                            }
                        }
                    }
                }
            } else {
                emptyList()
            }

            // A null from n and a failed key check both fall back to AlgoInfo(true), which is the
            // constructor's default.
            val algoInfo: AlgoInfo = if (json.b("algo_info")) {
                json.n("algo_info")?.let { jo ->
                    AlgoInfo.fromJsonObject(jo)
                } ?: AlgoInfo(true)
            } else {
                AlgoInfo(true)
            }

            // A failed key check leaves an empty string, which matches the default.
            val recommendId: String = if (json.b("recommend_id")) {
                json.q("recommend_id")
            } else {
                ""
            }

            return RecommendGame(recommend_game_infos = ja, algo_info = algoInfo, recommend_id = recommendId)
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<RecommendGame> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<RecommendGame> {
            // Each item is parsed again from its string form, so an item that is not an object
            // throws JSONException.
            return arr.w().map { jo ->
                RecommendGame.fromJson(jo.toString())
            }
        }

    }

    fun toJsonObject(): f_2 {
        val json = f_2()
        if (this.recommend_game_infos.isNotEmpty()) {
            json.v("recommend_game_infos", b_2(this.recommend_game_infos.joinToString(",", "[", "]") { it.toJsonObject().toString() }))
        }
        // algo_info and recommend_id are always written, even at their defaults.
        // recommend_game_infos writes nothing when empty and is written as one array otherwise.
        json.v("algo_info", this.algo_info.toJsonObject())
        json.v("recommend_id", this.recommend_id)
        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }

    override fun toString(): String {
        return "RecommendGame(_is_null=$_is_null, recommend_game_infos=$recommend_game_infos, algo_info=$algo_info, recommend_id=$recommend_id)"
    }
}
