package start.norrevex

import android.content.Context
import android.text.TextUtils
import app.download2.FileUtil
import app.download2.MainThreadUtils
import app.download2.SystemUtils
import app.manager.AppManager
import com.tencent.start.entry.CoreApplication
import dynamic.so.NorreVexInfo
import norrevex.listener.SoPipelineListener
import norrevex.utils.StartNorreVexEventHelper
import norrevex.utils.StartNorreVexTools
import app.util2.Logger2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import plugin4.PluginTools
import plugindownload.PluginDownloader

/**
 * Handles one biz type per dispatch and reports that index's outcome through the listener, which
 * decides whether to dispatch the next index.
 */
class NorreVexPipeline : KoinComponent {

    fun dispatch(
        index: Int,
        bizTypeList: List<String>,
        listener: SoPipelineListener
    ) {
        // The checks run on the main thread; network and install work then moves to
        // Dispatchers.IO.
        MainThreadUtils.runOnMainThread {
            executeWithCheckEnv(index, bizTypeList, listener)
        }
    }

    private fun executeWithCheckEnv(
        index: Int,
        bizTypeList: List<String>,
        listener: SoPipelineListener
    ) {
        // An out-of-range index reports code 0, which the checker treats as all biz types done.
        if (index < 0 || index >= bizTypeList.size) {
            Logger2.info("LubanSo executeWithCheckEnv index($index) finish")
            listener.onSkip(0, null, index, bizTypeList)
            return
        }
        val bizType = bizTypeList[index]
        val context: Context? = AppManager.appContext
        if (context == null) {
            Logger2.info("LubanSo executeWithCheckEnv context is null")
            // Code 1 means there is no application or the app is in the background; the checker
            // still moves on to the next index.
            listener.onSkip(1, null, index, bizTypeList)
            return
        }
        if (!PluginTools.isAppInForeground()) {
            Logger2.info("LubanSo executeWithCheckEnv can't use norreVex")
            listener.onSkip(1, null, index, bizTypeList)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            executeNetAction(context, bizType, index, bizTypeList, listener)
        }
    }

    private fun executeNetAction(
        context: Context,
        bizType: String,
        index: Int,
        bizTypeList: List<String>,
        listener: SoPipelineListener
    ) {
        Logger2.info("LubanSo executeNetAction[$bizType] >>>>>>>")
        val pluginDownloader = PluginDownloader()
        val info = pluginDownloader.requestConfig(bizType)
        if (info == null) {
            Logger2.info("LubanSo executeNetAction no data[$bizType]")
            // Code 2 means there is no config for this biz type.
            listener.onSkip(2, null, index, bizTypeList)
            return
        }
        if (!info.sdkMatched) {
            Logger2.info("LubanSo executeNetAction no hit android-version[$bizType]")
            // Code 4 means the config does not apply to this Android version.
            listener.onSkip(4, null, index, bizTypeList)
            return
        }
        // Versions listed for deletion lose their marker file, so they count as not installed. If
        // the offered version is itself listed, nothing is installed and the code is 3.
        val delVersions = info.cleanVersions
        if (delVersions != null) {
            var isTimeoutVersion = false
            for (delVersion in delVersions) {
                if (delVersion.isNotEmpty()) {
                    val existingSoPath = StartNorreVexTools.findExistingSoPath(context, info, delVersion)
                    if (!TextUtils.isEmpty(existingSoPath)) {
                        Logger2.info("LubanSo executeNetAction delete timeout md5File[$bizType]")
                        // Only the marker named by the current config's md5 is removed, not the
                        // installed files.
                        getValidSoTagFile(existingSoPath, info.md5Value)?.let {
                            FileUtil.forceDelete(it)
                        }
                    }
                    if (info.version == delVersion) {
                        isTimeoutVersion = true
                    }
                }
            }
            if (isTimeoutVersion) {
                Logger2.info("LubanSo executeNetAction delete this version[$bizType]")
                listener.onSkip(3, null, index, bizTypeList)
                return
            }
        }
        // The version code must equal a matchVersions entry as a string. For example, 123 matches
        // "123" but not "0123". A null list or no match gives code 5.
        val currentVersion = SystemUtils.versionCode.toString()
        val matchVersions = info.matchVersions
        var hit = false
        if (matchVersions != null) {
            for (matchVersion in matchVersions) {
                if (currentVersion == matchVersion) {
                    hit = true
                }
            }
        }
        if (hit) {
            val md5File = getValidSoTagFile(StartNorreVexTools.ensureSoDir(context, info), info.md5Value)
            // A present marker means this md5 is already installed, so code 31 is reported and
            // nothing is downloaded.
            if (md5File != null && md5File.exists()) {
                Logger2.info("LubanSo executeNetAction has exist[$bizType]")
                listener.onSuccess(31, info, index, bizTypeList)
                return
            } else {
                Logger2.warn("LubanSo executeNetAction no md5File[$bizType][${md5File?.path}]")
            }
            // The download result comes back through NetActionDownloadCallback, which installs the
            // file or reports the error code.
            pluginDownloader.downloadPlugin(
                context,
                info,
                NetActionDownloadCallback(bizType, listener, info, index, bizTypeList, this)
            )
        } else {
            Logger2.info("LubanSo executeNetAction no hit app-version[$bizType]")
            listener.onSkip(5, null, index, bizTypeList)
        }
    }

    private class NetActionDownloadCallback(
        val bizType: String,
        val listener: SoPipelineListener,
        val norreVexInfo: NorreVexInfo,
        val index: Int,
        val bizTypeList: List<String>,
        val pipeline: NorreVexPipeline,
    ) : PluginDownloader.DownloadListener {
        override fun onSuccess(file: File?) {
            Logger2.info("LubanSo executeNetAction onDownloadComplete [${bizType}]")
            pipeline.executeInstall(norreVexInfo, file, index, bizTypeList, listener)
        }

        override fun onError(errCode: Int) {
            Logger2.info("LubanSo executeNetAction onError: $errCode [$bizType]")
            listener.onFailure(errCode, norreVexInfo, index, bizTypeList)
        }

    }

    private fun executeInstall(
        norreVexInfo: NorreVexInfo,
        downloadFile: File?,
        index: Int,
        bizTypeList: List<String>,
        listener: SoPipelineListener
    ) {
        val info = norreVexInfo
        val version = info.version
        val bizType = info.bizTypeText
        // Code 25 means the download reported done but there is no file.
        if (downloadFile == null || !downloadFile.exists()) {
            Logger2.info("LubanSo executeInstall download success but destFile is not exist. [$bizType]")
            listener.onFailure(25, info, index, bizTypeList)
            return
        }

        val executeStartTime = System.currentTimeMillis()
        val installParams = HashMap<String, String>()
        installParams["so_zip_path"] = downloadFile.absolutePath
        // The installer takes the zip path; its log is read and cleared below.
        val installResult = CoreApplication.INSTANCE.installNorreVex(installParams)
        val installState = StartNorreVexEventHelper.checkAndUploadInstallResult(bizType, version, installResult)
        Logger2.info("LubanSo executeInstall state: $installState ,duration: ${System.currentTimeMillis() - executeStartTime} [$bizType][$version]")
        CoreApplication.INSTANCE.getAndClearLog()?.forEach {
            val logCallback = it
            Logger2.info("LubanSo >>$logCallback")
        }
        // The marker is created only after a successful install. Without it, the next check
        // downloads again.
        if (installState == 0) {
            var tagCreated = false
            val md5ValidFile = getValidSoTagFile(downloadFile.parent, info.md5Value)
            try {
                tagCreated = md5ValidFile?.createNewFile() == true
            } catch (t: Throwable) {
                Logger2.warn("LubanSo executeInstall write file error [" + t.message + "]")
            }
            Logger2.info("LubanSo executeInstall finalResult-> [$tagCreated][$bizType]")
            if (tagCreated) {
                listener.onSuccess(30, info, index, bizTypeList)
            } else {
                // If the marker can't be created, the whole download directory is deleted so the
                // next run downloads afresh, and the code is 27.
                downloadFile.parentFile?.let {
                    FileUtil.forceDelete(it)
                }
                listener.onFailure(27, info, index, bizTypeList)
            }
        } else {
            // Code 21 means the installer reported a non-zero state.
            listener.onFailure(21, info, index, bizTypeList)
        }
    }

    // Marker file that shows the package with this md5 has been installed
    private fun getValidSoTagFile(path: String?, md5: String?): File? = try {
        // File accepts a null parent, and a null md5 gives the name "dmcs_null".
        File(path, "dmcs_$md5")
    } catch (t: Throwable) {
        Logger2.warn("LubanSo getValidSoTagFile error [" + t.message + "]")
        null
    }

}
