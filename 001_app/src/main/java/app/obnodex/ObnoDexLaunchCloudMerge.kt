/*
 * Fetches three game-launch configuration strings in one request and maps them onto a
 * GameLaunchCloudData. fetchMergeConfig builds the key list and calls requestMergeConfig.
 * requestMergeConfig repeats the request recursively, up to MAX_TRY_COUNT attempts in total, while
 * the response stays null or empty. If every attempt comes back empty, fetchMergeConfig returns
 * null. Otherwise each key found in the response fills its matching field, and keys absent from
 * the response leave that field as an empty string.
 */
package app.obnodex

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.cloud.ObnoDexConfigAPI
import app.data2.CloudSession
import app.util2.Logger2
import crash.CrashReporter
import device.DeviceIdProvider

/**
 * 助力 云端在线情况数据配置
 */
class ObnoDexLaunchCloudMerge : KoinComponent {

    companion object {
        const val TAG = "ObnoDexLaunchViewModel"

        //助力 云端在线数据配置
        private const val ANDROID_PHONE_H265_BLACK_LIST = "android-phone-h265-blacklist"
        private const val ANDROID_PHONE_GAME_LAUNCH_GUIDE_RES = "android-phone-game-guide-res"

        ///云端对应游戏的分辩率
        private const val ANDROID_PHONE_CLOUD_PC_SOLUTION = "android-phone-cloud-pc-solution"

        /*** 最大尝试次数 */
        const val MAX_TRY_COUNT = 3
    }


    /**
     * 进行数据的合并去拉取
     */
    fun fetchMergeConfig(): GameLaunchCloudData? {
        // The same list drives both the request and the field mapping below, so a key added here
        // also needs a when branch.
        val keys = ArrayList<String>()
        // 针对助力 添加
        keys.add(ANDROID_PHONE_H265_BLACK_LIST)
        keys.add(ANDROID_PHONE_GAME_LAUNCH_GUIDE_RES)
        keys.add(ANDROID_PHONE_CLOUD_PC_SOLUTION)

        val responseMap = requestMergeConfig(keys)

        // Returning null lets callers tell a failed fetch apart from a response whose values are
        // all empty.
        if (responseMap.isNullOrEmpty()) {
            Logger2.isl("$TAG requestMergeConfig-response-invalid. NullOrEmpty")
            return null
        }

        Logger2.i("$TAG requestMergeConfig responseLen=${responseMap.size}")

        // Fields start as empty strings, so any key the response lacks stays "".
        val data = GameLaunchCloudData()
        // If an exception occurs partway through, the data is still returned with only the fields
        // assigned so far.
        runCatching {
            keys.forEach { key ->
                val value = if (responseMap.containsKey(key)) responseMap[key] ?: "" else ""
                Logger2.i("$TAG requestMergeConfig [$key][$value]")

                when (key) {
                    // 助力
                    ANDROID_PHONE_H265_BLACK_LIST -> {
                        data.h265BlackList = value
                    }
                    ANDROID_PHONE_GAME_LAUNCH_GUIDE_RES -> {
                        // 针对助力
                        data.gameGuideRes = value
                    }
                    ANDROID_PHONE_CLOUD_PC_SOLUTION -> {
                        // 获取当前云端配置的分辩率情况
                        data.solutionConfig = value
                    }

                }
            }
        }.onFailure { e ->
            CrashReporter.report(e)
            Logger2.isl(e, "$TAG requestMergeConfig invalid. ${e.message}")
        }

        // Returned even when the loop failed.
        return data
    }

    /**
     * 每次启动 必须要网络的
     * @param tryCount 尝试次数 尝试3次
     */
    fun requestMergeConfig(keys: List<String>, tryCount: Int = 0): Map<String, String> {
        Logger2.i("$TAG requestMergeConfig tryIndex: $tryCount")
        val obnoDexSession = get<CloudSession>()

        val device_id = DeviceIdProvider.getDeviceId()
        val user_id = obnoDexSession.getId()

        // The user id is preferred as the client id, but the device id is still sent separately as
        // deviceID.
        val client_id = if (user_id.isNotEmpty()) user_id else device_id
        val configAPI = get<ObnoDexConfigAPI>()
        val responseMap = configAPI.requestConfig(
            keys = keys,
            clientID = client_id,
            null,
            deviceID = device_id,
            scene = "game",
            priority = obnoDexSession.getPriority()
        )

        // 判断一下条件如果需要试试次 再试一次
        return if (responseMap.isNullOrEmpty() && tryCount < MAX_TRY_COUNT - 1) {
            // With MAX_TRY_COUNT 3, tryCount runs 0, 1, 2. At tryCount 2 the check 2 < 2 fails, so
            // the third empty response is returned as is.
            requestMergeConfig(keys, tryCount + 1)
        } else {
            responseMap
        }
    }

}
