/*
 * Fetches game plugin metadata and downloads the plugin package, reporting each stage through
 * GamePluginEventHelper. requestPluginInfo takes an already valid payload or asks the cloud config
 * service for one. It then parses the payload into a GamePluginInfo that keeps the raw text as
 * cacheInfo. downloadPlugin saves such an info's package to a path from GamePluginTools via
 * StartDownloadProxy. It maps the downloader's result codes to report states and listener error
 * reasons, and on success it checks the package signature unless a cached layout flag turns that
 * check off.
 */
package app.plugin

import android.content.Context
import app.cloud.CloudConfigAPI
import app.common.VirtualLayoutCacheRepository
import app.data2.CloudSession
import app.download.apk.StartDownloadProxy
import app.download2.FileUtil
import app.download2.HttpHUCUtil as HttpDownloader
import app.download2.SignatureCheck
import app.gameplugin.utils.GamePluginCache
import app.gameplugin.utils.GamePluginEventHelper
import app.gameplugin.utils.GamePluginTools
import app.manager.AppManager
import app.plugin2.GamePluginInfo
import app.elrolor.PluginLog
import app.user.ValidDataWrapper
import config.AppConfig
import device.DeviceIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

class GamePluginNet : KoinComponent {

    companion object {
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
        const val STATE_3 = 3
    }

    /**
     * Receives progress updates and then either onSuccess or onError; the reasons passed to
     * onError in this class are 24 through 29.
     */
    interface PluginDownloadListener {
        fun onProgress(progress: Int)

        fun onSuccess()

        fun onError(reason: Int)
    }

    fun downloadPlugin(context: Context, pluginInfo: GamePluginInfo, listener: PluginDownloadListener?) {

        PluginLog.e("downloadPlugin start...")
        // The elapsed time in milliseconds, derived from this start, is reported on success and on
        // the generic failure branch.
        val time1 = System.nanoTime()

        val filePath = GamePluginTools.instance.getApkPath(context, pluginInfo)
        // State 0 marks the start; each outcome below reports its own state for the same
        // versionName.
        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 0)
        StartDownloadProxy.instance.startDownload(pluginInfo.downloadType, pluginInfo.url, filePath, pluginInfo.md5, pluginInfo.size, object : HttpDownloader.DownloadListener  {
                override fun onProgress(progress: Int) {
                    listener?.onProgress(progress)
                }

                override fun onFinished(result: Int, obj: File?) {
                    PluginLog.e("downloadPlugin result: " + result)
                    val time = (System.nanoTime() - time1) / 1000000
                    // Results -4 to -7 each have their own report state and reason. Any other
                    // nonzero result reports state 2 with the duration and raw code, then reason
                    // 25; for example, -3 gives state 2 and reason 25.
                    if (result == -4) {
                        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 5)
                        listener?.onError(26)
                    } else if (result == -5) {
                        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 3)
                        listener?.onError(24)
                    } else if (result == -6) {
                        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 6)
                        listener?.onError(28)
                    } else if (result == -7) {
                        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 7)
                        listener?.onError(29)
                    } else if (result != 0) {
                        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 2, time.toString(), result.toString())
                        listener?.onError(25)
                    } else {
                        // The signature is checked unless the cached value is false, with true as
                        // the default. On failure the file at filePath is deleted, and the return
                        // skips the success report.
                        if (get<VirtualLayoutCacheRepository>().getBoolean("android-phone-plugin-sign", true)
                            && !SignatureCheck.verifySignature(AppManager.appContext, obj?.path)) {
                            GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 4)
                            PluginLog.e("onDownloadComplete, sign check error.")
                            FileUtil.forceDeleteByPath(filePath)
                            listener?.onError(27)
                            return
                        }

                        GamePluginEventHelper.instance.reportLoadResult(pluginInfo.versionName, 1, time.toString())
                        PluginLog.e("onDownloadComplete, duration: " + time)
                        listener?.onSuccess()
                    }
                }
            }
        )
    }

    fun requestPluginInfo(validDataWrapper: ValidDataWrapper): GamePluginInfo? {
        GamePluginEventHelper.instance.reportResultState(0)

        val isValidData = validDataWrapper.isValid
        val response = if (isValidData) validDataWrapper.data else {
            // Test environments read the same key with "-test" appended.
            val key = if (get<AppConfig>().isTestEnv()) "android-phone-game-plugin-info" + "-test" else "android-phone-game-plugin-info"
            val cloudConfig = get<CloudConfigAPI>()
            val session = get<CloudSession>()
            val deviceId = DeviceIdProvider.getDeviceId()
            // An empty session id makes the device ID serve as the user key for the config lookup.
            val cfgUserId = session.id.takeIf { it.isNotEmpty() }

            cloudConfig.getCfgString(
                key,
                cfgUserId ?: deviceId,
                "",
                connectDefault = null,
                deviceId = deviceId,
                account_tags = session.priority
            )
        }

        PluginLog.e("requestConfig($isValidData), response is finish")
        // A null or empty response reports state 2, a parse failure reports state 3, and success
        // reports state 1; the caller gets null on both failures.
        if (response.isNullOrEmpty()) {
            GamePluginEventHelper.instance.reportResultState(2)
            PluginLog.e("requestConfig. response: [${response}]")
            return null
        }

        val pluginInfo = GamePluginCache.instance.parseCachedInfo(response)
        if (pluginInfo == null) {
            GamePluginEventHelper.instance.reportResultState(3)
            PluginLog.e("requestConfig. response parse error")
            return null
        }

        GamePluginEventHelper.instance.reportResultState(1)
        // Keeps the raw response text on the parsed info alongside its fields.
        pluginInfo.cacheInfo = response
        return pluginInfo
    }
}
