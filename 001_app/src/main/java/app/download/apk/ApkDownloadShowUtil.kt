/*
 * Formats download-related text for the UI. It also checks whether cloud config enables automatic
 * game download and whether a cloud play page is open. The formatters work from a file's
 * modification time, a total size with a percent progress, or a percent value.
 * checkAutoDownloadEnabled reads a config string off the calling thread and parses a
 * game_auto_download number from it. It sends the result to the main thread, treating missing or
 * unparseable config as disabled.
 */
package app.download.apk

import android.content.Context
import app.data2.CloudSession
import app.cloud.CloudConfigAPI
import app.download2.FileUtil
import app.download2.MainThreadUtils
import app.manager.AppManager
import app.ui.compat.runAsync
import com.tencent.start.AppResources
import com.tencent.start.ui.ZennoRioBaseActivity
import kotlin.math.roundToLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import crash.CrashReporter
import device.DeviceIdProvider

object ApkDownloadShowUtil : KoinComponent {

    /**
     * Returns an empty string when FileUtil reports a modification time of 0. Otherwise the age of
     * the file picks a day, hour or minute string.
     */
    fun formatDownloadTime(applicationContext: Context, apkPath: String): String {
        var downloadTime = ""
        val modifiedTime = FileUtil.getModifiedTime(apkPath)
        if(modifiedTime != 0L) {
            val timeDiff = System.currentTimeMillis() - modifiedTime// 两个时间之间的差值
            // Example: a diff of 9,000,000 ms is under a day and at least 3,600,001, so it shows
            // 9,000,000 / 3,600,000 = 2 hours. A diff of exactly 86,400,000 ms matches neither the
            // day nor the hour branch and falls to minutes, showing 1440.
            downloadTime = when {
                // 超过一天
                timeDiff > MILLIS_PER_DAY -> {
                    applicationContext.getString(
                        AppResources.ColorIds.download_days_ago
                    )
                }

                // 超过一小时且不足一天按小时显示
                3_600_001 <= timeDiff && timeDiff < MILLIS_PER_DAY -> {
                    applicationContext.getString(
                        AppResources.ColorIds.download_hours_ago,
                        (timeDiff / MILLIS_PER_HOUR)
                    )
                }

                else -> {
                    // A diff under a minute shows 1, so 30,000 ms gives 1. A diff of exactly
                    // 3,600,000 ms lands here and gives 60.
                    val diffTime =
                        (if (timeDiff / MILLIS_PER_MINUTE == 0L) 1 else timeDiff / MILLIS_PER_MINUTE)
                    applicationContext.getString(AppResources.ColorIds.download_minutes_ago, diffTime)
                }
            }
        }
        return downloadTime
    }

    /**
     * Builds the same save-dir/file-name form that ApkDeleteManager builds inline for history
     * tasks.
     */
    fun joinPath(parentPath: String, apkName: String): String {
       return "$parentPath/$apkName"
    }

    fun formatProgress(totalSize: Long, progress: Int): String {
        // Integer division truncates, so 157,286,400 bytes gives 150 MB and 1.9 MB gives 1. With
        // progress 37 the downloaded part is 0.37 * 150 = 55.5, rounded to three decimals, giving
        // "55.5/150 MB".
        val sizeInMb = (totalSize / 1024 / 1024) // 原始大小（MB）
        val downloadedSizeInMb =
            (progress.toDouble() / 100 * sizeInMb * 1000).roundToLong() / 1000.0
        return "$downloadedSizeInMb/$sizeInMb MB"
    }

    fun formatPercent(percentValue: Long): String {
        // 保留两位小数
        val formattedValue = (percentValue * 100.0).roundToLong() / 100.0
        return "$formattedValue %"
    }


    fun checkAutoDownloadEnabled(onFinish: (Boolean) -> Unit) {
        runAsync {
            val cloudConfigAPI: CloudConfigAPI = get()

            val cloudSession: CloudSession = get()

            // The config is read by key and session id with no game id. A null result leaves auto
            // download disabled.
            val configList = cloudConfigAPI.getCfgString(
                "android-phone-game-auto-matic-download",
                cloudSession.id,
                gameId = null,
                deviceId = DeviceIdProvider.getDeviceId(),
            )
            // Stays 0 when the config is null, the key is absent, or parsing throws, for example
            // on a non-primitive or non-integer value. Only exactly 1 enables auto download.
            var isAutoDownloadable = 0
            try {
                if (configList != null) {
                    val jsonResponse = Json.parseToJsonElement(configList).jsonObject
                    val gameAutoDownload = jsonResponse["game_auto_download"]
                    val gameAutoDownloadNumber = if (gameAutoDownload != null) {
                        gameAutoDownload.jsonPrimitive
                    } else null
                    isAutoDownloadable = if (gameAutoDownload != null && gameAutoDownloadNumber != null) {
                        gameAutoDownloadNumber.int
                    } else 0
                }
            } catch (e: Throwable) {
                CrashReporter.report(e)
                Logger2.exception(e, "ApkDownloadManagerDecorator  isAutoMaticEnable $e")
            }
            // onFinish always runs on the main thread, including after a parse failure.
            MainThreadUtils.runOnMainThread {
                onFinish(isAutoDownloadable == 1)
            }
        }
    }

    /**
     * These are Int millisecond constants; one day is 86,400,000, which fits in Int. They are
     * compared against the Long diff in formatDownloadTime.
     */
    private const val MILLIS_PER_MINUTE = 60 * 1000 // 每分钟的毫秒数
    private const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE // 每小时的毫秒数
    private const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR // 每天的毫秒数

    /**
     * 判断云游戏是否在运行中
     */
    fun isZennoRioRunning(): Boolean {
        // Cloud play counts as running if any tracked activity is a ZennoRioBaseActivity on one
        // of these four pages.
        AppManager.activities.forEach {
            if (it is ZennoRioBaseActivity
                && (it.pageName == "PlayActivity" || it.pageName == "LaunchActivity" || it.pageName == "ObnoDexPlayActivity" || it.pageName == "ObnoDexLaunchActivity")
            ) return true
        }
        return false
    }
}
