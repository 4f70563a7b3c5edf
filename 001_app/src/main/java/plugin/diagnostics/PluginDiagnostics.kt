/*
 * Builds a multi-line text report about plugin state for the current process. It reads an
 * install-result map and a load-result map from the application object, cast to CoreApplication,
 * through PluginEventHelper.getStateFromMap. It turns their state codes into labels and appends
 * lines for the process id, SDK level, host version name, plugin version and per-stage results.
 * Failures while reading state are swallowed, so the report still has the process and version
 * lines, and the plugin fields keep their defaults.
 */
package plugin.diagnostics

import android.content.Context
import android.os.Build
import android.os.Process
import app.common.PluginEventHelper
import app.download2.SystemUtils
import app.manager.AppManager
import com.tencent.start.entry.CoreApplication

/**
 * 插件诊断工具：提供插件安装/加载的诊断信息
 */
object PluginDiagnostics {
    /**
     * Each variable starts at a sentinel (-1 or "-") meaning "not read". A state code of -1 counts
     * as not installed, so the matching report section is left out.
     */
    fun getDiagnosticInfo(context: Context): String {
        var oldPluginInstalled = false
        var oldPluginLoadTiming = -1L
        var oldPluginDexLoadResult = "-"
        var oldPluginSoLoadResult = "-"
        var oldElroLorLoadResult = "-"
        var oldPluginLoadState = -1
        var newPluginInstalled = false
        var newPluginInstallTiming = -1L
        var newPluginInstallResult = -1
        // 只有安装结果读取成功时才读取加载结果
        try {
            // If appContext is null or is not a CoreApplication, this cast throws. The outer catch
            // swallows the error, and neither plugin section is printed.
            val newPluginInstallState = PluginEventHelper.getStateFromMap((AppManager.appContext as CoreApplication).installResult)
            newPluginInstallResult = newPluginInstallState.stateCode
            newPluginInstallTiming = newPluginInstallState.durationMillis
            newPluginInstalled = newPluginInstallResult != -1

            // If reading the load result fails, the inner catch keeps the install fields that were
            // already set above.
            try {
                val loadResult = PluginEventHelper.getStateFromMap((AppManager.appContext as CoreApplication).loadResult)
                oldPluginLoadState = loadResult.stateCode
                oldPluginLoadTiming = loadResult.durationMillis
                oldPluginInstalled = oldPluginLoadState != -1

                // Codes 0, 1 and 4 to 10 give all three stage fields the same label. Code 2 marks
                // dex as success and both so and resources as failed. Code 3 marks dex and so as
                // success and only resources as failed. Any other code leaves all three at "-".
                when (oldPluginLoadState) {
                    0 -> { // 加载成功
                        oldPluginDexLoadResult = "成功"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    1 -> {
                        oldPluginDexLoadResult = "失败"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    2 -> {
                        oldElroLorLoadResult = "失败"
                        oldPluginSoLoadResult = oldElroLorLoadResult
                        oldPluginDexLoadResult = "成功"
                    }

                    3 -> {
                        oldElroLorLoadResult = "失败"
                        oldPluginSoLoadResult = "成功"
                        oldPluginDexLoadResult = oldPluginSoLoadResult
                    }

                    4 -> { // 没有插件包
                        oldPluginDexLoadResult = "无插件包"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    5 -> { // Crash降级
                        oldPluginDexLoadResult = "Crash降级"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    6 -> { // 强制删除版本
                        oldPluginDexLoadResult = "强制删除版本"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    7 -> { // 加载异常
                        oldPluginDexLoadResult = "加载异常"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    8 -> { // 无MD5文件(说明有包但未安装)
                        oldPluginDexLoadResult = "无MD5文件(说明有包但未安装)"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    9 -> { // 文件格式不合法
                        oldPluginDexLoadResult = "文件格式不合法"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }

                    10 -> { // 包不合法
                        oldPluginDexLoadResult = "包不合法"
                        oldPluginSoLoadResult = oldPluginDexLoadResult
                        oldElroLorLoadResult = oldPluginSoLoadResult
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        val myPid = Process.myPid()
        val appVer = SystemUtils.versionName

        val diagnosticInfo = StringBuilder("")
        diagnosticInfo.append("\n——进程ID: " + myPid + " ,系统版本: " + Build.VERSION.SDK_INT)
        diagnosticInfo.append("\n——宿主App版本: " + appVer)
        // The version line appears when either state was read. An empty version name becomes a
        // placeholder: when the load code is 8 it says the package exists but is not installed,
        // and otherwise it says the plugin is installed but needs an app restart to load. The line
        // is dropped when the result equals the host version name.
        if (oldPluginInstalled || newPluginInstalled) {
            var pluginVer = CoreApplication.INSTANCE.getPluginVersionName()
            if (pluginVer.isNullOrEmpty()) {
                pluginVer = if (oldPluginLoadState == 8)
                    "插件包存在，暂未安装"
                else
                    "插件已安装成功，暂未加载[需重启App生效]"
            }
            if (appVer != pluginVer) diagnosticInfo.append("\n>>[老插件]版本: " + pluginVer)
        }

        if (oldPluginInstalled) {
            diagnosticInfo.append("\n>>[老插件]加载时间: $oldPluginLoadTiming")
            diagnosticInfo.append("\n>>[老插件]Dex加载结果: $oldPluginDexLoadResult")
            diagnosticInfo.append("\n>>[老插件]So加载结果: $oldPluginSoLoadResult")
            diagnosticInfo.append("\n>>[老插件]资源加载结果: $oldElroLorLoadResult")
        }
        // This section needs a successfully read install code and a duration above 4. Codes 0 to 6
        // get a label, and any other code prints as its number, so code 9 shows "9".
        if (newPluginInstalled && newPluginInstallTiming > 4) {
            diagnosticInfo.append("\n==[新插件]安装时间: $newPluginInstallTiming")
            val newPluginInstallResultDesc = when (newPluginInstallResult) {
                0 -> "成功"
                1 -> "已经安装"
                2 -> "Dex失败"
                3 -> "So失败"
                4 -> "MD5文件创建失败"
                5 -> "无存储空间"
                6 -> "MD5文件创建异常"
                else -> newPluginInstallResult.toString()
            }
            diagnosticInfo.append("\n==[新插件]安装结果: $newPluginInstallResultDesc")
        }
        return diagnosticInfo.toString()
    }
}
