/*
 * Fetches per-business dynamic so plugin settings from cloud config, parses them into
 * NorreVexInfo, and downloads the plugin archive. requestConfig builds the config key, calls the
 * cloud config service, and hands the response to parseNorreVexInfo. downloadPlugin takes the
 * resulting NorreVexInfo and passes its code, url, md5 and size to StartDownloadProxy. It turns
 * the finish code into a beacon result state and a listener error code. Koin supplies BeaconApi,
 * AppConfig, CloudConfigAPI and CloudSession at call time.
 */
package plugindownload

import android.content.Context
import app.cloud.CloudConfigAPI
import app.data2.CloudSession
import app.download.apk.StartDownloadProxy
import app.download2.HttpHUCUtil as HttpDownloader
import app.download2.SdkRangeChecker
import dynamic.so.NorreVexInfo
import norrevex.utils.StartNorreVexTools
import app.util2.Logger2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import crash.CrashReporter
import device.DeviceIdProvider
import report2.BeaconApi
import config.AppConfig
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PluginDownloader : KoinComponent {

    /**
     * Gets either the downloaded file or one of the codes 22, 23, 24, 26 or 28 that downloadPlugin
     * maps from the downloader's finish code.
     */
    interface DownloadListener {
        fun onSuccess(file: File?)
        fun onError(errorCode: Int)
    }

    /** 触发动态so（插件化）的下载 */
    fun downloadPlugin(context: Context, norreVexInfo: NorreVexInfo, listener: DownloadListener?) {
        Logger2.log("LubanSo downloadPlugin start...")
        // The same BeaconApi instance sends the start event here and is captured by reportState
        // for the result event.
        val beaconApi = get<BeaconApi>()
        // 上报插件包开始下载
        beaconApi.reportErrorWithPayload(
            29000 + 339,
            0
        )

        val startTimeNanos = System.nanoTime()
        val bizType = norreVexInfo.bizTypeText
        val soDir = StartNorreVexTools.ensureSoDir(context, norreVexInfo)
        // The archive goes into the plugin's so directory under a name built from the business
        // type; bizType "abc" gives "dymc_abc_zip".
        val outputFile = File(soDir, "dymc_${bizType}_zip")

        StartDownloadProxy.startDownload(
            norreVexInfo.downloadCode,
            norreVexInfo.urlValue,
            outputFile.absolutePath,
            norreVexInfo.md5Value,
            norreVexInfo.sizeValue,
            object : HttpDownloader.DownloadListener {
                // Progress is ignored; only the final code matters.
                override fun onProgress(progress: Int) {
                }

                override fun onFinished(code: Int, file: File?) {
                    // Nanoseconds to milliseconds by integer division, so 2_500_000 ns becomes 2
                    // ms.
                    val elapsedMs = (System.nanoTime() - startTimeNanos) / 1_000_000
                    Logger2.log("LubanSo downloadPlugin result: $code, duration: $elapsedMs")
                    // Each known negative code has its own result state and listener code. For
                    // example, -5 reports state 3 and calls onError(22), and 0 reports state 1 and
                    // calls onSuccess.
                    when (code) {
                        -4 -> {
                            reportState(4, elapsedMs.toString(), "")
                            listener?.onError(24)
                        }
                        -5 -> {
                            reportState(3, elapsedMs.toString(), "")
                            listener?.onError(22)
                        }
                        -6 -> {
                            reportState(5, elapsedMs.toString(), "")
                            listener?.onError(26)
                        }
                        -7 -> {
                            reportState(6, elapsedMs.toString(), "")
                            listener?.onError(28)
                        }
                        0 -> {
                            reportState(1, elapsedMs.toString(), "")
                            Logger2.log("LubanSo onDownloadComplete")
                            listener?.onSuccess(file)
                        }
                        else -> {
                            // Any other code, such as -3, reports state 2 with "-3" as the extra
                            // text and calls onError(23).
                            reportState(2, elapsedMs.toString(), "$code")
                            listener?.onError(23)
                        }
                    }
                }

                // Reports under event 29339, the same number as the start event's 29000 + 339. The
                // duration goes in only when non-empty, and the success flag is 1 only for state
                // 1.
                private fun reportState(state: Int, duration: String, extra: String) {
                    val params: MutableMap<String, String> = HashMap()
                    if (duration.isNotEmpty()) {
                        params["duration"] = duration
                    }
                    params["result_state"] = state.toString()
                    beaconApi.reportErrorWithPayload(
                        29339,
                        state,
                        params,
                        if (state == 1) 1 else 0,
                        extra
                    )
                }
            })
    }

    /**
     * Returns null for null or empty JSON, for a missing downloadurl or md5, and for any parse
     * exception; an exception is also sent to CrashReporter.
     */
    fun parseNorreVexInfo(bizType: String, json: String?): NorreVexInfo? {
        if (json.isNullOrEmpty()) {
            return null
        }

        return try {
            val root = Json.parseToJsonElement(json).jsonObject

            val downloadUrl = root["downloadurl"]?.jsonPrimitive?.content.orEmpty()
            val md5 = root["md5"]?.jsonPrimitive?.content.orEmpty()
            // A non-numeric size or versionSwitch throws and lands in the catch, returning null.
            val sizeValue = root["size"]?.jsonPrimitive?.long ?: 0L
            val sourceVersion = root["zipVersionName"]?.jsonPrimitive?.content.orEmpty()
            val versionSwitch = root["versionSwitch"]?.jsonPrimitive?.int ?: 0
            // This side effect runs before the url/md5 check, so it applies even when the method
            // later returns null.
            if (versionSwitch > 0) {
                StartNorreVexTools.setReadStartSoVersion(versionSwitch)
            }

            if (downloadUrl.isEmpty() || md5.isEmpty()) {
                return null
            }

            val downloadType = root["downloadType"]?.jsonPrimitive?.int ?: 0
            val destVersion = root["patchVersionName"]?.jsonPrimitive?.content.orEmpty()

            val cleanVersions = ArrayList<String>()
            // Each element must be a JSON primitive; an object element throws and the whole parse
            // returns null.
            root["delZipVersionList"]?.jsonArray?.forEach {
                cleanVersions.add(it.jsonPrimitive.content)
            }

            val matchVersions = ArrayList<String>()
            root["matchAppVersionCodeList"]?.jsonArray?.forEach {
                matchVersions.add(it.jsonPrimitive.content)
            }

            val remark = root["updateInfo"]?.jsonPrimitive?.content.orEmpty()
            val sdkFilter = root["androidVersionFilter"]?.jsonPrimitive?.content.orEmpty()
            // The SDK match result is only stored in the info; a mismatch does not make the method
            // return null.
            val sdkMatched = SdkRangeChecker.matchesSdkRange(sdkFilter)

            NorreVexInfo(
                urlValue = downloadUrl,
                md5Value = md5,
                sizeValue = sizeValue,
                sourceVersion = sourceVersion,
                destVersion = destVersion,
                cleanVersions = cleanVersions,
                downloadType = downloadType,
                bizTypeText = bizType,
                sdkMatched = sdkMatched,
                remarkText = remark,
                matchVersions = matchVersions
            )
        } catch (throwable: Throwable) {
            CrashReporter.report(throwable)
            Logger2.log("LubanSo parseNorreVexInfo response invalid. " + throwable.message, throwable)
            null
        }
    }

    fun requestConfig(soBizType: String): NorreVexInfo? {
        val appConfig = get<AppConfig>()
        // The test environment adds a suffix; soBizType "x" becomes
        // "android-phone-dynamic-so-info-x-test".
        var configKey = "android-phone-dynamic-so-info-" + soBizType
        if (appConfig.isTestEnv()) {
            configKey += "-test"
        }

        val cloudConfig = get<CloudConfigAPI>()
        val session = get<CloudSession>()
        val deviceId = DeviceIdProvider.getDeviceId()
        var sessionId = session.id
        // With no session id, the device id takes its place, so the request always has a non-empty
        // id when the device id is non-empty.
        if (sessionId.isEmpty()) {
            sessionId = deviceId
        }

        val response = cloudConfig.getCfgString(
            configKey,
            sessionId,
            null,
            null,
            0,
            0,
            deviceId,
            null,
            session.priority
        )
        Logger2.log("LubanSo requestConfig, response is finish")
        // A null or empty response skips parsing.
        if (response.isNullOrEmpty()) {
            Logger2.log("LubanSo requestConfig. response: [$response]")
            return null
        }
        return parseNorreVexInfo(soBizType, response)
    }

    companion object {
        const val TAG = "PluginDownload"

        /**
         * The values 1 to 6 equal the result states that reportState sends, although
         * downloadPlugin passes literals rather than these constants.
         */
        const val STATE_IDLE = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAILED = 2
        const val STATE_NO_SPACE = 3
        const val STATE_NET_ERROR = 4
        const val STATE_VERIFY_FAILED = 5
        const val STATE_CANCELLED = 6
    }
}
