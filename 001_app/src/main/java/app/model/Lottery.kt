/*
 * Models a lottery state made of a ticket count, a list of LotteryReward entries and a RequestCfg,
 * and converts it to and from Kuikly JSON. toJson nests the rewards and the config through their
 * own toJsonObject calls. fromJsonObject rebuilds them with the matching fromJsonObject calls and
 * falls back to 0u, an empty list or RequestCfg(true) when a key's guard is false.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class Lottery(val _is_null: Boolean = false, val tickets: UInt = 0u, val reward_list: List<LotteryReward> = emptyList(), val lottery_req: RequestCfg = RequestCfg(true)) {
    
    fun toJson(): f_2 {
        val jsObj = f_2()
        jsObj.v("tickets", this.tickets)
        // The rewards are serialized to text, joined into an array literal and parsed again as a
        // JSONArray. An empty list gives "[]".
        jsObj.v("reward_list", b_2(this.reward_list.joinToString(",", "[", "]") { it.toJsonObject().toString() }))
        jsObj.v("lottery_req", this.lottery_req.toJsonObject())
        return jsObj
    }
    
    fun toJsonString(): String {
        return toJson().toString()
    }
    
    override fun toString(): String {
        return "Lottery(_is_null=${this._is_null}, tickets=${this.tickets}, reward_list=${this.reward_list}, lottery_req=${this.lottery_req})"
    }
    
    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): Lottery {
            return fromJsonObject(f_2(json))
        }
        
        fun fromJsonObject(json: f_2): Lottery {
            // Reward entries whose element call returns null are dropped by mapNotNull instead of
            // failing the parse. The config also becomes RequestCfg(true) when its nested object
            // or its parse result is null.
            return Lottery(false, 
                if (json.b("tickets")) json.k("tickets").toUInt() else 0u,
                if (json.b("reward_list")) json.m("reward_list")!!.let { arrObj -> (0 until arrObj.b()).mapNotNull { LotteryReward.fromJsonObject(arrObj.k(it) ?: return@mapNotNull null) } } else emptyList(),
                if (json.b("lottery_req")) json.n("lottery_req")?.let { obj -> RequestCfg.fromJsonObject(obj) ?: RequestCfg(true) } ?: RequestCfg(true) else RequestCfg(true)
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<Lottery> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<Lottery> {
            return arr.w().map { fromJson(it.toString()) }
        }

    }
}
