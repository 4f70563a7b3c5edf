/*
 * Reads and writes host-side caches for zone info, game launch way, bound account type, session
 * data and general storage, each entry scoped by gameId, userId or a key. Every getter blocks on
 * callSync and parses the JSON reply locally, falling back to a default or null when parsing
 * fails. Every save or remove sends its values through invokeAsync with no callback, so the caller
 * is not told when or whether the write finished. Stored JSON objects are sent as strings under
 * the data field.
 */
package app.model2

import com.tencent.kuikly.core.log.KLog
import qm.LoginOpenType
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class ShareCacheModule : BaseModule() {

    companion object {
        const val MODULE_NAME = "StartDeviceShareCache"

        const val GET_CACHE_ZONE_INFO = "getCacheZoneInfo"
        const val SAVE_ZONE_INFO = "saveZoneInfo"

        const val GET_CACHE_GAME_LAUNCH_WAY = "getCacheGameLaunchWay"
        const val SAVE_CACHE_GAME_LAUNCH_WAY = "saveCacheGameLaunchWay"

        const val SAVE_BIND_ACCOUNT_TYPE = "saveBindAccountType"
        const val GET_BIND_ACCOUNT_TYPE = "getBindAccountType"
        const val REMOVE_BIND_ACCOUNT_TYPE = "removeBindAccountType"

        const val SAVE_SESSION_CACHE = "saveSessionCache"
        const val GET_SESSION_CACHE = "getSessionCache"

        const val SAVE_STORAGE = "saveStorage"
        const val GET_STORAGE = "getStorage"
    }

    override fun moduleName(): String {
        return MODULE_NAME
    }

    fun getZoneInfo(
        userId: String,
        gameId: String
    ): GameAccount {
        val o = JsonObject2()
        o.putString("userId", userId)
        o.putString("gameId", gameId)
        // Always returns a GameAccount. If the reply is unparsable the zone fields stay empty
        // strings, and missing keys also read as empty.
        val infoStr = callSync(GET_CACHE_ZONE_INFO, o, null)
        var zoneId = ""
        var zoneName = ""
        var idipValue = ""
        try {
            val json = JsonObject2(infoStr)
            zoneId = json.getString("zoneId", "")
            zoneName = json.getString("zoneName", "")
            idipValue = json.getString("idipValue", "")
        } catch (e: Exception) {
            KLog.e("StartDeviceModule", "getDeviceInfoSync ERROR: ${e.message}")
        }
        return GameAccount(gameId, userId, zoneId, zoneName, idipValue)
    }

    fun saveZoneInfo(
        userId: String,
        gameId: String,
        zoneId: String,
        zoneName: String,
        idipValue: String) {
        val o = JsonObject2()
        o.putString("userId", userId)
        o.putString("gameId", gameId)
        o.putString("zoneId", zoneId)
        o.putString("zoneName", zoneName)
        o.putString("idipValue", idipValue)
        // The payload holds all five values and no reply is read.
        invokeAsync(SAVE_ZONE_INFO, o, null)
    }

    fun getGameLaunchWay(gameId: String): Int {
        val o = JsonObject2()
        o.putString("gameId", gameId)
        val launchWayStr = callSync(GET_CACHE_GAME_LAUNCH_WAY, o, null)
        // 0 is returned when nothing valid comes back, either through the catch or through the
        // getInt fallback.
        var launchWay = 0
        try {
            val json = JsonObject2(launchWayStr)
            launchWay = json.getInt("launchWay", 0)
        } catch (e: Exception) {
            KLog.i("StartDeviceModule", "getGameLaunchWaySelect ERROR: ${e.message}")
        }
        return launchWay
    }

    fun saveCacheGameLaunchWay(gameId: String, launchWay: Int) {
        val o = JsonObject2()
        o.putString("gameId", gameId)
        o.putInt("launchWay", launchWay)
        invokeAsync(SAVE_CACHE_GAME_LAUNCH_WAY, o, null)
    }

    fun saveBindAccountType(gameId: String, loginOpenType: LoginOpenType) {
        val o = JsonObject2()
        o.putString("gameId", gameId)
        // Stored as the enum's integer value; getBindAccountType maps the integer back to a type.
        o.putInt("loginOpenType", loginOpenType.value)
        invokeAsync(SAVE_BIND_ACCOUNT_TYPE, o, null)
    }

    fun getBindAccountType(gameId: String): LoginOpenType {
        val o = JsonObject2()
        o.putString("gameId", gameId)
        val bindAccountTypeStr = callSync(GET_BIND_ACCOUNT_TYPE, o, null)
        // Starts at -1 so that a parse failure lands on the NONE branch below.
        var loginOpenType = -1
        try {
            val json = JsonObject2(bindAccountTypeStr)
            loginOpenType = json.getInt("loginOpenType", -1)
        } catch (e: Exception) {
            KLog.i("StartDeviceModule", "getBindAccountType ERROR: ${e.message}")
        }
        // -1, from a failed parse or a missing key, means no binding (NONE). 0 maps to WX and any
        // other number to QQ, so a stored 2 reads back as QQ.
        return if (loginOpenType != -1) {
            when (loginOpenType) {
                0 -> LoginOpenType.WX
                else -> LoginOpenType.QQ
            }
        } else {
            LoginOpenType.NONE
        }
    }

    fun removeBindAccountType(gameId: String) {
        val o = JsonObject2()
        o.putString("gameId", gameId)
        invokeAsync(REMOVE_BIND_ACCOUNT_TYPE, o, null)
    }

    fun saveSessionCache(key: String, data: JsonObject2) {
        val o = JsonObject2()
        o.putString("key", key)
        // The object is serialized to text so that it travels as one string field.
        o.putString("data", data.toString())
        invokeAsync(SAVE_SESSION_CACHE, o, null)
    }

    fun getSessionCache(key: String): JsonObject2? {
        val o = JsonObject2()
        o.putString("key", key)
        val cacheStr = callSync(GET_SESSION_CACHE, o, null)
        try {
            // The whole reply is parsed as the returned object; a reply that is not JSON is logged
            // and null is returned.
            return JsonObject2(cacheStr)
        } catch (e: Exception) {
            KLog.i("StartDeviceModule", "getSessionCache failed: ${e.message}")
        }
        return null
    }

    fun saveStorage(key: String, data: JsonObject2, userNamespace: Boolean = false) {
        val o = JsonObject2()
        o.putString("key", key)
        o.putString("data", data.toString())
        // The flag goes to the host alongside the key, and getStorage sends the same pair.
        o.putBoolean("userNamespace", userNamespace)
        invokeAsync(SAVE_STORAGE, o, null)
    }

    fun getStorage(key: String, userNamespace: Boolean = false): JsonObject2? {
        val o = JsonObject2()
        o.putString("key", key)
        o.putBoolean("userNamespace", userNamespace)
        val cacheStr = callSync(GET_STORAGE, o, null)
        try {
            // Uses the same parsing and null fallback as getSessionCache, for the storage entry
            // named by the key and the namespace flag.
            return JsonObject2(cacheStr)
        } catch (e: Exception) {
            KLog.i("StartDeviceModule", "getStorageCache failed: ${e.message}")
        }
        return null
    }

}
