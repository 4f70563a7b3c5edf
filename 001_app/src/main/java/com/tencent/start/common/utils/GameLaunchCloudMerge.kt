/*
 * Fetches one game's launch settings from the cloud config service in a single batched request and
 * copies them into a GameLaunchCloudData. requestMergeConfig picks the test or production ids for
 * the two plugin-info entries from EnvConfig, builds the list of seven config ids and passes it to
 * retryRequestMergeConfig. retryRequestMergeConfig keeps asking while the answer is empty. Each
 * returned value is then routed by its id into the matching field.
 */
package com.tencent.start.common.utils

import app.util2.Logger2 as AppLogger
import base.platform.app.framework.account.AccountRepository
import base.platform.app.framework.data.cloud.CloudConfigService
import base.platform.app.framework.service.env.EnvConfig
import base.platform.app.tools.device.DeviceUtils
import base.platform.app.tools.report.ErrorReporter
import org.jetbrains.anko.attempt
import org.koin.core.component.KoinComponent

class GameLaunchCloudMerge : KoinComponent {

    companion object {
        private const val TAG = "LaunchViewModel"
        private const val TOTAL_TRY_NUM = 3
    }

    /**
     * Recursive retry: tryIndex 0, 1 and 2 give at most three requests, because at tryIndex 2 the
     * check 2 < 3 - 1 fails and the last map is returned even if empty. Only an empty map triggers
     * a retry.
     */
    private fun retryRequestMergeConfig(gameId: String, sync: List<String>, tryIndex: Int = 0): Map<String, String?> {
        AppLogger.info("$TAG requestMergeConfig tryIndex: $tryIndex")

        val accountRepository = getKoin().get<AccountRepository>()
        val defaultId = DeviceUtils.getDeviceId()
        // A signed-out user, whose account id is empty, is identified by the device id, which is
        // also always sent as the nickname.
        val paramUserId = accountRepository.id.ifEmpty { defaultId }

        val responseMap = getKoin().get<CloudConfigService>()
                .fetchConfig(sync,
                        paramUserId,
                        gameId,
                        null,
                        nickName = defaultId,
                        platform = "game",
                        area = accountRepository.getArea())

        // 结果为空时重试，最多请求TOTAL_TRY_NUM次
        return if (responseMap.isEmpty() && tryIndex < TOTAL_TRY_NUM - 1) {
            retryRequestMergeConfig(gameId, sync, tryIndex + 1)
        } else responseMap
    }

    fun requestMergeConfig(gameId: String): GameLaunchCloudData? {
        val launchCloudData = GameLaunchCloudData()
        val setKoin = getKoin().get<EnvConfig>()
        // In the test environment both plugin-info ids get the -test suffix, and the when below
        // matches on these same variables, so both sides stay in step.
        val appPluginInfoId = if (setKoin.isTestEnv) {
            "android-phone-plugin-info-test"
        } else {
            "android-phone-plugin-info"
        }
        val gamePluginInfoId = if (setKoin.isTestEnv) {
            "android-phone-game-plugin-info-test"
        } else {
            "android-phone-game-plugin-info"
        }

        // Order matters only for logging. Each id is mapped to its field by value in the when, so
        // adding an id needs both a list entry here and a branch there.
        val sync = mutableListOf<String>()
        sync.add(appPluginInfoId) // id0
        sync.add(gamePluginInfoId) // id1
        sync.add("android-phone-extra-data")// id2
        sync.add("android-game-privacy-popup-window-config") // id3
        sync.add("android-phone-game-guide-res") // id4
        sync.add("android-phone-h265-blacklist") //id5
        sync.add("android-phone-use-surfaceview") // id6

        val responseMap = retryRequestMergeConfig(gameId, sync)

        // Reached only after all retries returned nothing, so callers get null rather than an
        // object with every field blank.
        if (responseMap.isEmpty()) {
            AppLogger.error("$TAG requestMergeConfig-response-invalid. NullOrEmpty")
            return null
        } else {
            AppLogger.info("$TAG requestMergeConfig responseLen=${responseMap.size}")
        }

        // Any exception while filling fields is reported and logged, but the partly filled object
        // is still returned below.
        attempt {
            for (id in sync) {
                // An id absent from the response, or mapped to null, leaves its field set to an
                // empty string rather than null.
                var value = ""
                if (responseMap.containsKey(id)) {
                    value = responseMap[id] ?: ""
                }

                AppLogger.info("$TAG requestMergeConfig [$id][$value]")

                when (id) {
                    appPluginInfoId -> {
                        launchCloudData.appPluginInfo = value
                    }
                    gamePluginInfoId -> {
                        launchCloudData.gamePluginInfo = value
                    }
                    "android-phone-extra-data" -> {
                        launchCloudData.gameExtraData = value
                    }
                    "android-game-privacy-popup-window-config" -> {
                        launchCloudData.privacyWindowConfig = value
                    }
                    "android-phone-game-guide-res" -> {
                        launchCloudData.gameGuideRes = value
                    }
                    "android-phone-h265-blacklist" -> {
                        launchCloudData.h265BlackList = value
                    }
                    "android-phone-use-surfaceview" -> {
                        launchCloudData.useSurfaceView = value
                    }
                }
            }
        }.error?.let {
            ErrorReporter.report(it)
            AppLogger.exception(it, "$TAG requestMergeConfig invalid. ${it.message}")
        }
        return launchCloudData
    }

}
