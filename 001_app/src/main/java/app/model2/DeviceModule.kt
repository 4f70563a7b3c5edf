/*
 * Reads device and app details and feature switches from the host through blocking callSync calls,
 * then parses each JSON string reply locally. Neither reader throws: missing or malformed device
 * info yields null, and a failed switch lookup yields the caller's default. fetchDeviceInfo only
 * wraps the synchronous query in a callback.
 */
package app.model2

import app.style.DeviceInfo
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class DeviceModule : BaseModule() {

    companion object {
        const val MODULE_NAME = "StartDeviceModule"

        const val GET_DEVICE_INFO = "getDeviceInfo"
        const val GET_DEVICE_INFO_SYNC = "getDeviceInfoSync"
        const val GET_SWITCH_CONFIG_SYNC = "getSwitchConfigSync"

    }

    override fun moduleName(): String {
        return MODULE_NAME
    }

    fun fetchDeviceInfo(callback: (DeviceInfo?) -> Unit) {
        // The callback runs on the calling thread before this method returns, because
        // queryDeviceInfo is synchronous.
        val deviceInfo = queryDeviceInfo()
        callback.invoke(deviceInfo)
    }

    fun queryDeviceInfo(): DeviceInfo? {
        var deviceInfo: DeviceInfo? = null
        val deviceInfoStr = callSync(GET_DEVICE_INFO_SYNC, null, null)
        // An empty reply means there is no info, so it is logged and null is returned without any
        // attempt to parse.
        if (deviceInfoStr.isEmpty()) {
            KLog.e("StartDeviceModule", "getDeviceInfoSync deviceInfoStr is null")
            return null
        }
        try {
            val json = JsonObject2(deviceInfoStr)
            val supplyId = json.getString("supplyID")
            val buildSupplyId = json.getString("buildSupplyID")
            val versionCode = json.getInt("versionCode")
            val versionName = json.getString("versionName")
            val hotfixVersionCode = json.getInt("hotfixVersionCode")
            val hotfixVersionName = json.getString("hotfixVersionName")
            val clientType = json.getInt("clientType")
            val deviceType = json.getInt("deviceType")
            val brand = json.getString("brand")
            val model = json.getString("model")
            val hardware = json.getString("hardware")
            val osVersion = json.getString("osVersion")
            // Only sysSdkVersion and isSpecialAppStatus are read with fallbacks (-1 and false);
            // the other fields use the single-argument getters.
            val sysSdkVersion = json.getInt("sysSdkVersion", -1)
            val deviceId = json.getString("deviceId")
            val specialGameId = json.getString("specialGameId")
            val isSpecialAppStatus = json.getBoolean("isSpecialAppStatus", false)
            val showVersion = json.getString("showVersion")

            deviceInfo = DeviceInfo(
                supplyId,
                buildSupplyId,
                versionCode,
                versionName,
                hotfixVersionCode,
                hotfixVersionName,
                clientType,
                deviceType,
                brand,
                model,
                hardware,
                osVersion,
                sysSdkVersion,
                deviceId,
                specialGameId,
                isSpecialAppStatus,
                showVersion
            )

        } catch (e: Exception) {
            // Any parse exception is logged and deviceInfo stays null, so the method returns null
            // rather than a partly filled object.
            KLog.e("StartDeviceModule", "getDeviceInfoSync ERROR: ${e.message}")
        }
        return deviceInfo
    }

    fun isSwitchOpen(key: String, defaultValue: Boolean = false): Boolean {
        val o = JsonObject2()
        o.putString("switchKey", key)
        // The default is also sent to the host, and it is reused locally when the reply is empty,
        // unparsable or lacks switchValue; for example, an empty reply with defaultValue true
        // returns true.
        o.putBoolean("defaultValue", defaultValue)
        val switchConfig = callSync(GET_SWITCH_CONFIG_SYNC, o, null)
        if (switchConfig.isEmpty()) {
            return defaultValue
        }
        try {
            val json = JsonObject2(switchConfig)
            return json.getBoolean("switchValue", defaultValue)
        } catch (e: Exception) {
            KLog.e("StartDeviceModule", "isSwitchOpen ERROR: ${e.message}")
        }
        return defaultValue
    }
}
