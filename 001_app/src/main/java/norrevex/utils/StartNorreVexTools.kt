/*
 * Lays out versioned library directories under the app's files directory as
 * root/appVersion/bizType/bizTypeText/soVersion, and keeps two settings in KeyValueStore.
 * uploadSoVersion is gated by the read flag. It fills any empty AppManager version field from
 * ZennoRioBridge and reports each field it fills through StartNorreVexEventHelper. It then stores
 * a pipe-joined summary of those fields as Bugly user data.
 */
package norrevex.utils

import android.content.Context
import app.download2.SystemUtils
import app.manager.AppManager
import app.storage.KeyValueStore
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.sdk.utils.BuglyUtils
import dynamic.so.NorreVexInfo
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

object StartNorreVexTools : KoinComponent {
    const val DIR_NAME = "start_dmcs"

    fun getDmcsRootDir(context: Context) =
        "${context.filesDir.absolutePath}/$DIR_NAME"

    /**
     * Example: with filesDir "/f", versionName "3.2", an empty pluginVersion, bizTypeText "x" and
     * soVersion "5", the result is "/f/start_dmcs/3.2/3.2/x/5".
     */
    fun buildSoPath(
        context: Context,
        norreVexInfo: NorreVexInfo,
        soVersion: String
    ): String {
        // App 主版本号
        val appVersion = SystemUtils.versionName
        // 插件风格版本号
        val bizType = resolveBizType(norreVexInfo)
        return "${getDmcsRootDir(context)}/$appVersion/$bizType/${norreVexInfo.bizTypeText}/$soVersion"
    }

    /**
     * The returned string is empty when nothing exists at the built path. The path uses
     * targetSoVersion rather than norreVexInfo.version.
     */
    fun findExistingSoPath(
        context: Context,
        norreVexInfo: NorreVexInfo,
        targetSoVersion: String
    ): String {
        var fullPath = buildSoPath(context, norreVexInfo, targetSoVersion)
        if (File(fullPath).exists()) {
        } else {
            fullPath = ""
        }
        return fullPath
    }

    /**
     * Unlike findExistingSoPath, this builds the path from the info's own version and returns it
     * whether or not the directory already existed.
     */
    fun ensureSoDir(context: Context, norreVexInfo: NorreVexInfo): String {
        val soVersion = norreVexInfo.version
        // 文件夹完整路径
        val fullPath = buildSoPath(context, norreVexInfo, soVersion)
        val file = File(fullPath)
        if (!file.exists()) {
            // 先创建文件夹
            file.mkdirs()
        }
        return fullPath
    }

    fun resolveBizType(norreVexInfo: NorreVexInfo): String {
        val bizType: String
        val pluginVersion = norreVexInfo.pluginVersion
        // An empty pluginVersion falls back to the app version name, so that name then appears
        // twice in the path.
        bizType = if (pluginVersion.isEmpty()) {
            SystemUtils.versionName
        } else {
            pluginVersion
        }
        return bizType
    }

    /**
     * Backed by KeyValueStore; reads return "" until a value is stored.
     */
    var disableAppVersion: String
        get() = get<KeyValueStore>().getStringWithDefault("start_so_disable_app_version", "")
        set(disableAppVersion) {
            get<KeyValueStore>().putString2("start_so_disable_app_version", disableAppVersion)
        }

    fun setReadStartSoVersion(bizType: Int) {
        // Only 1 stores true; any other value stores false.
        get<KeyValueStore>().putBoolean2("read_start_so_version", bizType == 1)
    }

    /**
     * The default is true, so uploadSoVersion runs until a false value has been stored.
     */
    fun isReadStartSoVersion() = get<KeyValueStore>().getBoolean2("read_start_so_version", true)

    /**
     * Example: forceExit true, soStatus "v1", appName "p2", dexStatus "d3", resStatus "r4" gives
     * "|Y|v1|p2|d3|r4|". Empty fields show up as adjacent pipes.
     */
    fun buildSoVersionString(): String = "|${if (AppManager.forceExit) "Y" else "N"}|" +
            "${AppManager.soStatus}|" +
            "${AppManager.appName}|" +
            "${AppManager.dexStatus}|" +
            "${AppManager.resStatus}|"

    fun uploadSoVersion() {
        if (!isReadStartSoVersion()) {
            Logger2.info("LubanSo uploadSoVersion can't read so version")
            return
        }
        val bridge = get<ZennoRioBridge>()
        Logger2.d("LubanSo uploadSoVersion start")
        // Each field is queried and reported only while it is empty, so later calls reuse the
        // stored values. If the bridge returns "", the field is queried again on the next call,
        // and the report function sends nothing for it.
        if (AppManager.dexStatus.isEmpty()) {
            AppManager.dexStatus = bridge.getRepidaVersion()
            StartNorreVexEventHelper.reportSoVersionP()
        }
        if (AppManager.appName.isEmpty()) {
            AppManager.appName = bridge.getPlayerSdkVersion()
            StartNorreVexEventHelper.reportSoVersionH()
        }
        if (AppManager.soStatus.isEmpty()) {
            AppManager.soStatus = bridge.videoVersion
            StartNorreVexEventHelper.reportSoVersionR()
        }
        if (AppManager.resStatus.isEmpty()) {
            AppManager.resStatus = bridge.version
            StartNorreVexEventHelper.reportSoVersionQ()
        }
        val allSoVersion = buildSoVersionString()
        Logger2.info("LubanSo uploadSoVersion allSoVersion: $allSoVersion")
        val context = AppManager.appContext
        // Without an app context, the summary is only logged.
        context?.let {
            BuglyUtils.putUserData(
                context,
                "SoVersion",
                allSoVersion
            )
        }
    }
}
