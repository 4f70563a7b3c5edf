/*
 * Reads a cloud-config switch for app risk management and reduces it to one boolean.
 * loadAndRequestConfig fetches the raw JSON string for the current session, account priority and
 * device id. It then hands the string to parseSwitch, which decides the value, stores it in
 * switchEnabled through a task posted to the main thread and returns it directly to the caller.
 */
package app.common

import app.data2.CloudSession
import zennorio.bridge.ZennoRioBridge
import app.cloud.CloudConfigAPI
import device.DeviceIdProvider
import app.download2.MainThreadUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2 as Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AppRiskMgrSwitch : KoinComponent {

    const val TAG = "AppRiskMgrSwitch"

    /**
     * Written only from the main thread inside parseSwitch, so a read right after parseSwitch
     * returns may still see the previous value.
     */
    var switchEnabled = false
        private set

    fun loadAndRequestConfig(): Boolean {
        Logger.info("${TAG} loadAndRequestConfig")
        val cloudManager = get<CloudConfigAPI>()
        val session = get<CloudSession>()
        val info = cloudManager.getCfgString("android-phone-app-risk-switch",
            session.id, "", null, deviceId = DeviceIdProvider.getDeviceId(), account_tags = session.priority)
        return parseSwitch(info)
    }

    fun parseSwitch(info: String?): Boolean {
        if (info.isNullOrEmpty()) {
            Logger.warn("${TAG} parseSwitch info is null.")
            return false
        }

        var enabled = false
        try {
            val obj = Json.parseToJsonElement(info).jsonObject
            // A missing key counts as 0; a non-numeric value throws and lands in the catch, so the
            // result stays false and switchEnabled is not updated.
            val switch = obj["switch"]?.jsonPrimitive?.content?.toInt() ?: 0
            val ignoreBegin = obj["ignoreBegin"]?.jsonPrimitive?.content?.toLong() ?: 0L
            val ignoreEnd = obj["ignoreEnd"]?.jsonPrimitive?.content?.toLong() ?: 0L
            var hasIgnoreTime = false
            var insideIgnore = false
            // The ignore window applies only when both bounds are positive, and its end is
            // exclusive: with begin 100, end 200 and switch 1, time 150 gives false while time 200
            // gives true.
            if (ignoreBegin > 0 && ignoreEnd > 0) {
                hasIgnoreTime = true
                val time = get<ZennoRioBridge>().currentTime()
                Logger.info("${TAG} parseSwitch [$ignoreBegin - $ignoreEnd][$time]")
                if (time > 0 && (time in ignoreBegin..<ignoreEnd)) {
                    insideIgnore = true
                }
            }
            enabled = switch == 1
            // Within the configured ignore window the switch is forced off
            if (hasIgnoreTime) {
                enabled = enabled && !insideIgnore
            }
            MainThreadUtils.runOnMainThread {
                switchEnabled = enabled
            }
        } catch (e: Throwable) {
            Logger.exception(e, "${TAG} parseSwitch invalid. ${e.message}")
        }
        Logger.info("${TAG} parseSwitch: $enabled")
        return enabled
    }
}
