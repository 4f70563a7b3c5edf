package plugin.download

import android.content.Context
import app.download.apk.StartDownloadProxy
import app.download2.HttpHUCUtil as HttpDownloader
import app.download2.SystemUtils
import app.util2.Logger2
import com.tencent.start.common.constant.CfgConstant
import com.tencent.start.entry.CoreApplication
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import plugin3.PluginInfo
import plugin4.PluginTools
import java.io.File

/**
 * The app plug-in's update at launch: asks the cloud config for the plug-in this version may take
 * (PluginConfigRequester), fetches its package into the folder that Gun installs from (PluginTools'
 * paths) and hands it to Gun (CoreApplication.installPlugin); it loads at the next start.
 */
class PluginChecker : KoinComponent {
    private var started = false

    fun startOnce(context: Context) {
        if (started) {
            return
        }
        started = true
        val bizType = if (get<AppConfig>().isTestEnv()) CfgConstant.CONFIG_PLUGIN_INFO + "-test" else CfgConstant.CONFIG_PLUGIN_INFO
        GlobalScope.launch(Dispatchers.IO) {
            PluginConfigRequester().requestConfig(bizType, SystemUtils.versionCode, object : PluginConfigRequester.ResultListener {
                override fun onSuccess(pluginInfo: PluginInfo) {
                    if (pluginInfo.hitAppLaunch) {
                        download(context, pluginInfo)
                    }
                }

                override fun onError(resultType: Int) {
                    Logger2.info("PluginDownload requestConfig result: $resultType")
                }
            })
        }
    }

    private fun download(context: Context, pluginInfo: PluginInfo) {
        when (PluginTools.checkNeedDownload(context, pluginInfo)) {
            PluginTools.STATUS_OK -> StartDownloadProxy.startDownload(
                pluginInfo.downloadType,
                pluginInfo.url,
                PluginTools.getPluginFilePath(context, pluginInfo),
                pluginInfo.md5,
                pluginInfo.size,
                object : HttpDownloader.DownloadListener {
                    override fun onProgress(progress: Int) {
                    }

                    override fun onFinished(code: Int, file: File?) {
                        Logger2.info("PluginDownload download result: $code")
                        if (code == 0) {
                            install()
                        }
                    }
                })
            PluginTools.STATUS_DOWNLOADED -> install()
        }
    }

    /** A package that came while a game plays waits for the next start's check. */
    private fun install() {
        if (!PluginTools.isInGameActivity()) {
            CoreApplication.INSTANCE.installPlugin(HashMap())
        }
    }
}
