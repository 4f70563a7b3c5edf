/*
 * Carries an integer property plus app id, open id, access token and code strings, and moves them
 * to and from Kuikly JSON under snake_case keys. Parsing applies json.b to each key before reading
 * it and otherwise keeps the constructor default. Lists are parsed by turning every array element
 * back into text and passing it through parse.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

data class WxTicket(
    val isNullValue: Boolean = false,
    val propertyValue: Int = 0,
    val appIdValue: String = "",
    val openIdValue: String = "",
    val accessTokenValue: String = "",
    val codeValue: String = "",
) {
    /**
     * isNullValue is left out here, and fromJsonObject always sets it to false.
     */
    fun toJsonObject(): f_2 = f_2().apply {
        t("property", propertyValue)
        v("app_id", appIdValue)
        v("open_id", openIdValue)
        v("access_token", accessTokenValue)
        v("code", codeValue)
    }

    fun toJsonString(): String = toJsonObject().toString()

    override fun toString(): String =
        "WxTicket(_is_null=$isNullValue, property=$propertyValue, app_id=$appIdValue, open_id=$openIdValue, " +
            "access_token=$accessTokenValue, code=$codeValue)"

    companion object {
        /**
         * A property whose check fails becomes 0 and every such string field becomes empty, so a
         * partly filled object still yields a WxTicket.
         */
        fun fromJsonObject(json: f_2): WxTicket = WxTicket(
            isNullValue = false,
            propertyValue = if (json.b("property")) json.k("property") else 0,
            appIdValue = if (json.b("app_id")) json.q("app_id") else "",
            openIdValue = if (json.b("open_id")) json.q("open_id") else "",
            accessTokenValue = if (json.b("access_token")) json.q("access_token") else "",
            codeValue = if (json.b("code")) json.q("code") else "",
        )

        fun parse(json: String): WxTicket = fromJsonObject(f_2(json))

        /**
         * The result follows the order of arr.w().
         */
        fun fromJsonArray(arr: b_2): List<WxTicket> = arr.w().map { parse(it.toString()) }

        fun parseList(arr: String): List<WxTicket> = fromJsonArray(b_2(arr))
    }

    val isNull: Boolean get() = isNullValue
    val property: Int get() = propertyValue
    val appId: String get() = appIdValue
    val openId: String get() = openIdValue
    val accessToken: String get() = accessTokenValue
    val code: String get() = codeValue
}
