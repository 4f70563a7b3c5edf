/*
 * Builds the local cache file path for a splash-ad video and holds the string keys and numeric
 * limits used for splash-ad placement, display counting and weekly periods. The path joins the app
 * cache directory, a fixed subfolder, the URL's md5String value and the extension read from the
 * URL.
 */
package layout

import android.content.Context
import android.webkit.MimeTypeMap
import app.errormsg.md5String
import app.util2.Logger2
import java.io.File

object SplashAdVideoCache {

    const val APP_ID = "YOUR_APP_ID"
    const val SPLASH_POS_ID_C = "YOUR_SPLASH_POS_ID_C"
    const val POS_ID_D = "YOUR_POS_ID_D"
    const val POS_ID_E = "YOUR_POS_ID_E"
    const val POS_ID_F = "YOUR_POS_ID_F"

    const val SPLASH_AD_PLACEMENT = "android-phone-start-splash-ad"
    const val SPLASH_AD_CONFIG_KEY = "android-phone-start-splash-ad-config"
    const val SPLASH_AD_STRATEGY_KEY = "android-phone-splash-ad-strategy"
    const val GDT_ID_KEY = "gdt_id"
    const val ONE = 1
    const val TOTAL_WEEKLY_TIMES_KEY = "total_weekly_times"
    const val TOTAL_DAILY_TIMES_KEY = "total_daily_times"
    const val START_TOTAL_WEEKLY_TIMES_KEY = "start_total_weekly_times"
    const val START_TOTAL_DAILY_TIMES_KEY = "start_total_daily_times"
    const val GDT_TOTAL_WEEKLY_TIMES_KEY = "gdt_total_weekly_times"
    const val GDT_TOTAL_DAILY_TIMES_KEY = "gdt_total_daily_times"
    const val WEEK_TIME_START_OVER_WEEK_KEY = "week_time_start_over_week"
    const val WEEK_TIME_START_KEY = "week_time_start"
    /**
     * Equals 86,400,000 ms, which fits within Int range.
     */
    const val MILLIS_PER_DAY = 1000 * 60 * 60 * 24
    const val DAYS_PER_WEEK = 7
    const val MAX_PER_PERIOD = 5
    const val PERCENT_MAX = 100
    const val AD_CACHE_DIR_NAME = "splashAd/"

    /**
     * 获取缓存文件目录，创建对应目录
     */
    fun buildVideoCachePath(context: Context, videoUrl: String): String {
        // The directory path already ends with a slash from AD_CACHE_DIR_NAME, so the file name is
        // appended without another separator.
        val dirPath = context.cacheDir.path + "/" + AD_CACHE_DIR_NAME
        val dir = File(dirPath)
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories, so the folder exists before its
            // path is returned.
            dir.mkdirs()
        }
        // 视频格式获取
        val type = MimeTypeMap.getFileExtensionFromUrl(videoUrl)
        Logger2.log("AdConstants, video type  is $type")
        // Example: a URL ending in clip.mp4 yields cacheDir/splashAd/ followed by the URL's
        // md5String value and .mp4, so the same URL always maps to the same file.
        return "$dirPath${videoUrl.md5String}.$type"
    }

}
