/*
 * Fetches the launch-time cloud configuration for one game in a single batched request and
 * distributes the values. requestMergeConfig builds the key list, choosing test or production
 * names for the two plugin keys. It hands the list to requestMergeConfigWithRetry, which asks
 * CloudConfigAPI for all keys at once and asks again while the result is empty. Eight values are
 * copied into the returned GameLaunchCloudData, while the virtual layout entries and the DNF
 * button value are written to VirtualLayoutCacheRepository and KeyValueStore as side effects.
 * Dependencies are resolved from Koin on each call.
 */
package app.common

import app.cloud.CloudConfigAPI
import app.data2.CloudSession
import app.storage.KeyValueStore
import config.AppConfig
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import crash.CrashReporter
import device.DeviceIdProvider

class GameLaunchCloudMerge : KoinComponent {
    companion object {
        const val TAG = "LaunchViewModel"
        // 最大请求云端配置次数
        const val MAX_TRY_COUNT = 3
    }

    fun requestMergeConfig(gameId: String): GameLaunchCloudData? {
        val appConfig = get<AppConfig>()
        var keyPluginInfo = when (appConfig.isTestEnv()) {
            true -> "android-phone-plugin-info-test"
            else -> "android-phone-plugin-info"
        }
        var keyGamePluginInfo = when (appConfig.isTestEnv()) {
            true -> "android-phone-game-plugin-info-test"
            else -> "android-phone-game-plugin-info"
        }
        var kPrivacyWindowConfig = "android-game-privacy-popup-window-config"
        val keyGameGuideRes = "android-phone-game-guide-res"
        val keyH265BlackList = "android-phone-h265-blacklist"
        val keyUseSurfaceView = "android-phone-use-surfaceview"
        val kSolutionConfig = "android-phone-cloud-game-solution"
        val VIRTUAL_LAYOUT_IDCFG_KEY = "android-phone-virtual-layout-cache"
        val VIRTUAL_LAYOUT_MULTI_MODE_KEY = "android-phone-virtual-layout-multi-mode"
        val KEY_DNF_VIRTUAL_BUTTON_ACTIVITY_VALUE = "dnf-virtual-btn-activity-value"

        val kGameTimeCountDownStrategy = "android-phone-time-countdown-strategy"
        // Every key goes to the server in one request, and this order also sets the order in which
        // the values are applied below.
        val keyList = ArrayList<String>().apply {
            this.add(keyPluginInfo)
            this.add(keyGamePluginInfo)
            this.add(kPrivacyWindowConfig)
            this.add(keyGameGuideRes)
            this.add(keyH265BlackList)
            this.add(keyUseSurfaceView)
            this.add(kSolutionConfig)
            this.add(VIRTUAL_LAYOUT_IDCFG_KEY)
            this.add(VIRTUAL_LAYOUT_MULTI_MODE_KEY)
            this.add(KEY_DNF_VIRTUAL_BUTTON_ACTIVITY_VALUE)
            this.add(kGameTimeCountDownStrategy)
        }
        val response = requestMergeConfigWithRetry(gameId, keyList)

        val gameLaunchCloudInfo = GameLaunchCloudData()
        // An empty map means every attempt returned nothing, so null is returned and no store is
        // written.
        if (response.isEmpty()) {
            Logger2.w("${TAG} requestMergeConfig-response-invalid. NullOrEmpty")
            return null
        }
        Logger2.i("${TAG} requestMergeConfig responseLen=" + response.size)

        val finalInfo = gameLaunchCloudInfo
        kotlin.runCatching {
            keyList.forEach {
                // A key that is missing or maps to null becomes an empty string, so every listed
                // data field is still assigned.
                val respValue = if (response.containsKey(it)) {
                    response[it] ?: ""
                } else {
                    ""
                }
                Logger2.i("$TAG requestMergeConfig [$it][$respValue]")
                when (it) {
                    keyPluginInfo -> {
                        finalInfo.appPluginInfo = respValue
                    }

                    keyGamePluginInfo -> {
                        finalInfo.gamePluginInfo = respValue
                    }

                    kPrivacyWindowConfig -> {
                        finalInfo.privacyWindowConfig = respValue
                    }

                    keyGameGuideRes -> {
                        finalInfo.gameGuideRes = respValue
                    }

                    keyH265BlackList -> {
                        finalInfo.h265BlackList = respValue
                    }

                    keyUseSurfaceView -> {
                        finalInfo.useSurfaceView = respValue
                    }

                    kSolutionConfig -> {
                        finalInfo.solutionConfig = respValue
                    }

                    kGameTimeCountDownStrategy -> {
                        finalInfo.gameTimeCountDownStrategy = respValue
                    }

                    VIRTUAL_LAYOUT_IDCFG_KEY -> {
                        this.get<VirtualLayoutCacheRepository>().save(it, gameId, respValue)
                    }

                    // Unlike the layout cache key above, this entry is saved only when the server
                    // sends a non-empty value.
                    VIRTUAL_LAYOUT_MULTI_MODE_KEY -> {
                        if (respValue.isNotEmpty()) {
                            this.get<VirtualLayoutCacheRepository>().save(it, gameId, respValue)
                        }
                    }

                    KEY_DNF_VIRTUAL_BUTTON_ACTIVITY_VALUE -> {
                        // This value is stored under a fixed name rather than per gameId.
                        this.get<KeyValueStore>().putString2("key_config_activity_dnf", respValue)
                    }
                }
            }
        }.onFailure {
            CrashReporter.report(it)
            Logger2.e(it, "$TAG requestMergeConfig invalid. ${it.message}")
        }
        return finalInfo
    }

    fun requestMergeConfigWithRetry(gameId: String?, keyList: List<String>, tryIndex: Int = 0): Map<String, String> {
        Logger2.i("$TAG requestMergeConfig tryIndex: $tryIndex")
        val cloudSession = get<CloudSession>()
        val deviceId = DeviceIdProvider.getDeviceId()
        // The session id is used as userId when it is set; otherwise the device id fills both
        // userId and deviceId.
        val clientId: String = cloudSession.id.takeIf { it.isNotEmpty() } ?: deviceId
        val response = get<CloudConfigAPI>().getCfgStringList(
            bizTypesList = keyList,
            userId = clientId,
            gameId = gameId.orEmpty(),
            connectDefault = null,
            deviceId = deviceId
        ).mapNotNull { (key, value) -> key?.let { it to value.orEmpty() } }.toMap()
        // tryIndex starts at 0 and retries happen only below 2, so there are at most three
        // requests, and the last map is returned even if it is empty.
        return if (response.isNullOrEmpty() && tryIndex < 2) {
            requestMergeConfigWithRetry(gameId, keyList, tryIndex + 1)
        } else {
            response
        }
    }
}
