/*
 * Builds display text for an APK download UI: how long ago the APK file was last modified, the
 * downloaded size out of the total in MB, and a percentage label. It also reads a remote config
 * flag on a background thread and hands the result to a callback through ThreadHelper. A further
 * check scans the activity stack for a play or launch page. The object holds no mutable state and
 * gets ConfigService and AppInfo from Koin at call time.
 */
package com.tencent.start.common.download.util

import android.content.Context
import com.tencent.start.ui.StartBaseActivity
import app.util2.Logger2 as AppLogger
import e.o.n.c.StringIds
import e.o.n.f.d.a.ConfigService
import e.o.n.f.e.a.ActivityStackManager
import e.o.n.f.e.j.FileUtil
import e.o.n.f.e.j.ThreadHelper
import e.o.n.f.f.AppInfo
import e.o.n.t.AppConstants
import e.o.n.t.a.ErrorReporter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.anko.attempt
import org.jetbrains.anko.doAsync
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.roundToLong

object ApkDownloadShowUtil : KoinComponent {
    private const val MINUTES_MILL = 60000
    private const val ONE_HOUR_MILL = MINUTES_MILL * 60
    private const val ONE_DAY_MILL = ONE_HOUR_MILL * 24
    /**
     * A modified time of 0 returns an empty string. Otherwise the file's age picks the text: more
     * than a day gives the one-day message, more than an hour gives whole hours (90 minutes,
     * 5400000 ms, gives 1), and anything shorter gives whole minutes.
     */
    fun getFileModifierTime(applicationContext: Context, apkPath: String): String {
        val fileModifierTime = FileUtil.getModifiedTime(apkPath)
        var fileModifierString = ""
        if (fileModifierTime != 0L) {
            val timeInter = System.currentTimeMillis() - fileModifierTime
            if (timeInter > ONE_DAY_MILL) {
                fileModifierString =
                    applicationContext.getString(StringIds.download_time_out_of_one_day)
            } else if (timeInter in ONE_HOUR_MILL + 1 until ONE_DAY_MILL) {
                val time = timeInter / ONE_HOUR_MILL
                fileModifierString = applicationContext.getString(
                    StringIds.download_time_inner_one_day,
                    time
                )
            } else {
                var time = timeInter / MINUTES_MILL
                // An age under one minute divides to 0, so it is shown as 1 minute instead.
                if (time == 0L) {
                    time = 1
                }
                fileModifierString = applicationContext.getString(
                    StringIds.download_dialog_inner_one_hour,
                    time
                )
            }
        }
        return fileModifierString
    }

    fun getFilePath(parentPath: String, apkName: String): String {
        return "$parentPath/${apkName}"
    }

    fun getPercentSize(totalLength: Long, percentage: Int): String {
        // The total is truncated to whole MiB, while the part is rounded to three decimals:
        // 52428800 bytes at 33 gives 16500, shown as "16.5/50 MB".
        val totalSize = totalLength / 1024 / 1024
        val percentSize = (percentage.toDouble() / 100 * totalSize * 1000).roundToLong()
        return "${percentSize / 1000.toDouble()}/${totalSize} MB"
    }

    fun getPercentage(percentage: Long): String {
        // The input is a whole number, so rounding to two decimals only adds ".0": 42 gives "42.0
        // %".
        return "${(percentage * 100.toDouble()).roundToLong() / 100.toDouble()} %"
    }

    /**
     * A missing config string or a parse failure leaves the value at 0. A parse failure is also
     * reported and logged. Only the value 1 counts as enabled.
     */
    fun isAutoMaticEnable(onFinish: (enable: Boolean) -> Unit) {
        doAsync {
            val configService = get<ConfigService>()
            val appInfo = get<AppInfo>()
            val json = configService.getConfigString(
                "android-phone-game-auto-matic-download",
                appInfo.id,
                extra = null,
                type = AppConstants.defaultType()
            )
            var isEnable = 0
            json?.let {
                attempt {
                    isEnable =
                        Json.parseToJsonElement(it).jsonObject["game_auto_download"]?.jsonPrimitive?.int ?: 0
                }.error?.let { throwable ->
                    ErrorReporter.report(throwable)
                    AppLogger.e(throwable, "ApkDownloadManagerDecorator  isAutoMaticEnable $throwable")
                }

            }
            ThreadHelper.instance.post {
                onFinish(isEnable == 1)
            }

        }
    }

    /**
     * Returns true at the first StartBaseActivity whose page snapshot matches either name.
     * Activities of other types are skipped.
     */
    fun isContainsPlayActivity(): Boolean {
        ActivityStackManager.getActivities().forEach {
            if (it is StartBaseActivity) {
                if (it.getPageSnapshot() == "PlayActivity" || it.getPageSnapshot() == "LaunchActivity") {
                    AppLogger.d("ApkDownloadManagerDecorator isContainsPlayActivity contains PlayActivity or LaunchActivity")
                    return true
                }
            }
        }
        return false
    }
}
