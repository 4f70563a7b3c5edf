/*
 * Models a request with five string fields (filter, open_type, platform, feature_version and
 * game_id) and converts it to and from the Kuikly JSONObject and JSONArray types. toJson writes
 * each field under its own name. fromJsonObject builds an instance field by field and uses an
 * empty string wherever the guard call on that key is false. The list helpers parse each array
 * element the same way.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONException as e_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * _is_null is never written by toJson and is always false after parsing, so its value does not
 * survive a round trip.
 */
data class GetVIPProductListReq(val _is_null: Boolean = false, val filter: String = "", val open_type: String = "", val platform: String = "", val feature_version: String = "", val game_id: String = "") {
    
    fun toJson(): f_2 {
        val jsObj = f_2()
        jsObj.v("filter", this.filter)
        jsObj.v("open_type", this.open_type)
        jsObj.v("platform", this.platform)
        jsObj.v("feature_version", this.feature_version)
        jsObj.v("game_id", this.game_id)
        return jsObj
    }
    
    fun toJsonString(): String {
        return toJson().toString()
    }
    
    override fun toString(): String {
        return "GetVIPProductListReq(_is_null=${this._is_null}, filter=${this.filter}, open_type=${this.open_type}, platform=${this.platform}, feature_version=${this.feature_version}, game_id=${this.game_id})"
    }
    
    companion object {
        @Throws(e_2::class)
        fun fromJson(json: String): GetVIPProductListReq {
            return fromJsonObject(f_2(json))
        }
        
        fun fromJsonObject(json: f_2): GetVIPProductListReq {
            return GetVIPProductListReq(false, 
                if (json.b("filter")) json.q("filter") else "",
                if (json.b("open_type")) json.q("open_type") else "",
                if (json.b("platform")) json.q("platform") else "",
                if (json.b("feature_version")) json.q("feature_version") else "",
                if (json.b("game_id")) json.q("game_id") else ""
            )
        }

        @Throws(e_2::class)
        fun listFromJson(arr: String): List<GetVIPProductListReq> {
            return listFromJsonArray(b_2(arr))
        }

        @Throws(e_2::class)
        fun listFromJsonArray(arr: b_2): List<GetVIPProductListReq> {
            // Each element is turned back into text with toString and parsed again through
            // fromJson, rather than being passed to fromJsonObject as an object.
            return arr.w().map { fromJson(it.toString()) }
        }

    }
}
