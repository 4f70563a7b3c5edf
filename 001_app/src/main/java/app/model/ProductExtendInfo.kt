/*
 * Converts a product's extension data, made of a purchase-limit part and a role-configuration
 * part, to and from Kuikly JSON. Each part is written by its own type under a snake_case key.
 * Parsing reads the same keys back, falling back to a part built with true when a key is missing
 * or its value is not returned as an object.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as JsonArray2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

data class ProductExtendInfo(
    val isNull: Boolean = false,
    val userPurchaseLimit: UserPurchaseLimit = UserPurchaseLimit(true),
    val roleConfig: ProductExtendRoleConfig = ProductExtendRoleConfig(true),
) {
    override fun toString(): String {
        return "ProductExtendInfo(_is_null=$isNull, user_purchase_limit=$userPurchaseLimit, role_config=$roleConfig)"
    }
    /**
     * isNull is not written, so after a round trip through fromJsonObject it is always false.
     */
    fun toJson(): JsonObject2 {
        val map = JsonObject2()
        map.put("user_purchase_limit", this.userPurchaseLimit.toJson())
        map.put("role_config", this.roleConfig.toJsonObject())
        return map
    }
    fun toJsonString(): String {
        return this.toJson().toString()
    }
    companion object {
        fun fromJson(json: String): ProductExtendInfo {
            return fromJsonObject(JsonObject2(json))
        }
        fun fromJsonObject(json: JsonObject2): ProductExtendInfo {
            return ProductExtendInfo(
                userPurchaseLimit = (if (json.has("user_purchase_limit")) json.optJsonObject("user_purchase_limit")?.let { UserPurchaseLimit.fromJsonObject(it) } ?: UserPurchaseLimit(true) else UserPurchaseLimit(true)),
                roleConfig = (if (json.has("role_config")) json.optJsonObject("role_config")?.let { ProductExtendRoleConfig.fromJsonObject(it) } ?: ProductExtendRoleConfig(true) else ProductExtendRoleConfig(true))
            )
        }
        fun listFromJson(arr: String): List<ProductExtendInfo> {
            return listFromJsonArray(JsonArray2(arr))
        }
        /**
         * Each element is printed to text and reparsed by fromJson rather than passed on as an
         * object.
         */
        fun listFromJsonArray(arr: JsonArray2): List<ProductExtendInfo> {
            return arr.toList().map { fromJson(it.toString())}
        }
    }
}
