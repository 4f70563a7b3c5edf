/*
 * Holds the fields of an allocation request and converts them to and from the Kuikly JSONObject
 * and JSONArray types. Serialization writes each constructor value under a fixed wire key, mixing
 * camelCase keys such as appPackage and canWait with snake_case keys such as game_id. Parsing
 * reads the same keys back and falls back to each field's constructor default when a key's check
 * does not pass. List parsing runs every array element through the single-object parser, and the
 * getters at the end expose the stored values unchanged.
 */
package app.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONArray as b_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * isNullValue is never written by toJsonObject, and fromJsonObject always sets it to false, so a
 * true value does not survive a round trip through JSON.
 */
data class AllocReq(
    val isNullValue: Boolean = false,
    val appPackageValue: String = "",
    val appVersionValue: String = "",
    val clientOsTypeValue: String = "",
    val identityValue: String = "",
    val gameIdValue: String = "",
    val canWaitValue: Boolean = false,
    val extraValue: String = "",
    val gameZoneIdValue: String = "",
    val clientIpValue: String = "",
    val extraDataValue: HashMap<String, String> = hashMapOf(),
    val userLevelValue: Int = 0,
    val customCommandLineValue: String = "",
    val interventionValue: SchedIntervention = SchedIntervention(true),
    val bindUserValue: String = "",
    val bindStartTokenValue: String = "",
    val gameLaunchTypeValue: Int = 0,
) {
    /**
     * extra_data is handed over as the HashMap itself, while intervention is first turned into its
     * own JSONObject, so it nests as an object under its key.
     */
    fun toJsonObject(): f_2 = f_2().apply {
        v("appPackage", appPackageValue)
        v("appVersion", appVersionValue)
        v("client_os_type", clientOsTypeValue)
        v("identity", identityValue)
        v("game_id", gameIdValue)
        w("canWait", canWaitValue)
        v("extra", extraValue)
        v("game_zone_id", gameZoneIdValue)
        v("client_ip", clientIpValue)
        v("extra_data", extraDataValue)
        t("user_level", userLevelValue)
        v("custom_command_line", customCommandLineValue)
        v("intervention", interventionValue.toJsonObject())
        v("bind_user", bindUserValue)
        v("bind_start_token", bindStartTokenValue)
        t("game_launch_type", gameLaunchTypeValue)
    }

    /**
     * Feed this text to parse to rebuild a request from the same keys.
     */
    fun toJsonString(): String = toJsonObject().toString()

    /**
     * Labels use the JSON key names, plus _is_null for isNullValue, which the JSON form leaves
     * out, so a logged request can be matched against payload keys.
     */
    override fun toString(): String =
        "AllocReq(_is_null=$isNullValue, appPackage=$appPackageValue, appVersion=$appVersionValue, " +
            "client_os_type=$clientOsTypeValue, identity=$identityValue, game_id=$gameIdValue, " +
            "canWait=$canWaitValue, extra=$extraValue, game_zone_id=$gameZoneIdValue, client_ip=$clientIpValue, " +
            "extra_data=$extraDataValue, user_level=$userLevelValue, custom_command_line=$customCommandLineValue, " +
            "intervention=$interventionValue, bind_user=$bindUserValue, bind_start_token=$bindStartTokenValue, " +
            "game_launch_type=$gameLaunchTypeValue)"

    companion object {
        /**
         * Each field is read from json only when json.b for its key is true; otherwise it gets the
         * value the constructor declares as default, so for example userLevelValue becomes 0 and
         * appPackageValue becomes an empty string.
         */
        fun fromJsonObject(json: f_2): AllocReq = AllocReq(
            isNullValue = false,
            appPackageValue = if (json.b("appPackage") == true) json.q("appPackage") else "",
            appVersionValue = if (json.b("appVersion") == true) json.q("appVersion") else "",
            clientOsTypeValue = if (json.b("client_os_type") == true) json.q("client_os_type") else "",
            identityValue = if (json.b("identity") == true) json.q("identity") else "",
            gameIdValue = if (json.b("game_id") == true) json.q("game_id") else "",
            canWaitValue = if (json.b("canWait") == true) json.g("canWait") else false,
            extraValue = if (json.b("extra") == true) json.q("extra") else "",
            gameZoneIdValue = if (json.b("game_zone_id") == true) json.q("game_zone_id") else "",
            clientIpValue = if (json.b("client_ip") == true) json.q("client_ip") else "",
            extraDataValue = if (json.b("extra_data") == true) {
                // When json.n yields null the map stays empty; otherwise every key listed by
                // jo.d() is copied with its value read through jo.q.
                json.n("extra_data")?.let { jo ->
                    val hm = hashMapOf<String, String>()
                    jo.d().forEach { key -> hm[key] = jo.q(key) }
                    hm
                } ?: hashMapOf()
            } else {
                hashMapOf()
            },
            userLevelValue = if (json.b("user_level") == true) json.k("user_level") else 0,
            customCommandLineValue = if (json.b("custom_command_line") == true) json.q("custom_command_line") else "",
            interventionValue = if (json.b("intervention") == true) {
                // Both a null result from json.n and a failed check fall back to
                // SchedIntervention(true), which matches the constructor default.
                json.n("intervention")?.let { SchedIntervention.fromJsonObject(it) } ?: SchedIntervention(true)
            } else {
                SchedIntervention(true)
            },
            bindUserValue = if (json.b("bind_user") == true) json.q("bind_user") else "",
            bindStartTokenValue = if (json.b("bind_start_token") == true) json.q("bind_start_token") else "",
            gameLaunchTypeValue = if (json.b("game_launch_type") == true) json.k("game_launch_type") else 0,
        )

        /**
         * Builds a JSONObject from the text and delegates to fromJsonObject; malformed text is
         * left to that constructor and is not handled here.
         */
        fun parse(json: String): AllocReq = fromJsonObject(f_2(json))

        /**
         * Each element from arr.w() is turned back into text and reparsed through parse, so every
         * entry is decoded by the same rules as a single object, and the list keeps the order of
         * arr.w().
         */
        fun fromJsonArray(arr: b_2): List<AllocReq> = arr.w().map { parse(it.toString()) }

        fun parseList(arr: String): List<AllocReq> = fromJsonArray(b_2(arr))
    }

    /**
     * Read-only views that return the constructor values as stored; extraData hands out the same
     * HashMap instance, so changes made through it alter this request.
     */
    val isNull: Boolean get() = isNullValue
    val appPackage: String get() = appPackageValue
    val appVersion: String get() = appVersionValue
    val clientOsType: String get() = clientOsTypeValue
    val identity: String get() = identityValue
    val gameId: String get() = gameIdValue
    val canWait: Boolean get() = canWaitValue
    val extra: String get() = extraValue
    val gameZoneId: String get() = gameZoneIdValue
    val clientIp: String get() = clientIpValue
    val extraData: HashMap<String, String> get() = extraDataValue
    val userLevel: Int get() = userLevelValue
    val customCommandLine: String get() = customCommandLineValue
    val intervention: SchedIntervention get() = interventionValue
    val bindUser: String get() = bindUserValue
    val bindStartToken: String get() = bindStartTokenValue
    val gameLaunchType: Int get() = gameLaunchTypeValue
}
