/*
 * Fetches a remote config entry for the current account and turns its JSON response into an on/off
 * flag, which is then read through isOpenWithRiskMgr. loadAndRequestConfig requests the entry and
 * passes the raw string to parseSwitch. parseSwitch returns the computed value at once but stores
 * it only through a post to the main thread, so a read right after the call may still see the old
 * value. The flag is on when "switch" is 1 and the current time is not inside the ignoreBegin to
 * ignoreEnd window.
 */
package com.tencent.start.common.utils

import app.client.main.framework.account.AccountInfo
import app.client.main.framework.data.config.ConfigService
import app.client.main.framework.data.time.TimeService
import app.client.main.framework.execution.thread.MainThreadExecutor
import app.client.main.tools.env.AppEnvironment
import app.util2.Logger2 as AppLogger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AppRiskMgrSwitch : KoinComponent {

    const val TAG = "AppRiskMgrSwitch"
    /**
     * Starts false and changes only when a parse succeeds and its posted update runs on the main
     * thread.
     */
    private var isRiskMgrOpen = false

    fun isOpenWithRiskMgr() = this.isRiskMgrOpen

    fun loadAndRequestConfig(): Boolean {
        AppLogger.info("$TAG loadAndRequestConfig")
        val configService = get<ConfigService>()
        val accountInfo = get<AccountInfo>()
        val info = configService.requestConfig(
            "android-phone-app-risk-switch",
            accountInfo.getId(), "",
            null, 0,
            0, AppEnvironment.currentVersion(), null,
            accountInfo.getClientType()
        )
        // A null or empty response, or one that fails to parse, gives false.
        return parseSwitch(info)
    }

    fun parseSwitch(responseInfo: String?): Boolean {
        var configSwitch = false
        if (responseInfo.isNullOrEmpty()) {
            AppLogger.error("$TAG parseSwitch info is null.")
            return configSwitch
        }
        kotlin.runCatching {
            val json = Json.parseToJsonElement(responseInfo)
            // A missing key defaults to 0. A non-numeric value makes toInt or toLong throw, so
            // runCatching leaves the result false and the stored flag unchanged.
            val switch = json.jsonObject["switch"]?.jsonPrimitive?.content?.toInt() ?: 0
            val begin = json.jsonObject["ignoreBegin"]?.jsonPrimitive?.content?.toLong() ?: 0
            val end = json.jsonObject["ignoreEnd"]?.jsonPrimitive?.content?.toLong() ?: 0
            // 当前时间处于忽略区间内时不开启
            val inRange = if (begin > 0 && end > 0) {
                val videoTime = get<TimeService>().getCurrentTime()
                AppLogger.info("$TAG parseSwitch [$begin - $end][$videoTime]")
                // A non-positive current time counts as outside the window.
                videoTime > 0 && (begin <= videoTime && end > videoTime)
            } else {
                false
            }
            configSwitch = switch == 1 && !inRange
            MainThreadExecutor.post {
                isRiskMgrOpen = configSwitch
            }
        }.onFailure {
            AppLogger.exception(it, "$TAG parseSwitch invalid. ${it.message}")
        }
        AppLogger.info("$TAG parseSwitch: $configSwitch")
        return configSwitch
    }
}
