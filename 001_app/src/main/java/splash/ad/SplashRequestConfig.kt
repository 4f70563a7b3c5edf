package splash.ad

import ad.config.SplashAdTimesConfig
import ad.model.AdSource
import app.cloud.CloudConfigAPI
import app.data2.CloudSession
import app.util2.Logger2
import layout.SplashAdVideoCache
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import splash.SplashAdDebugHelper

/**
 * The settings of one splash request, from the platform's config
 * "android-phone-start-splash-ad-config": "platform_code" (bit 2 the app's own ads, bit 4 the ad
 * SDK's) and the daily and weekly show limits, in total and per source, which clear the bits of a
 * source that has reached them.
 */
class SplashRequestConfig : KoinComponent {

    fun build(): SplashAdTimesConfig {
        val text = try {
            get<CloudConfigAPI>().getCfgString(
                SplashAdVideoCache.SPLASH_AD_CONFIG_KEY, get<CloudSession>().id, "", null, 3000L, 3000L
            )
        } catch (e: Exception) {
            Logger2.error("SplashRequestConfig,build exception is $e")
            null
        }
        if (text.isNullOrEmpty()) {
            return SplashAdTimesConfig(0)
        }
        val config = JSONObject(text)
        var platformCode = config.optInt("platform_code")
        val reporter = SplashAdReporter()
        val start = reporter.exposeTimes(AdSource.START)
        val gdt = reporter.exposeTimes(AdSource.GDT)
        if (isOver(config, start + gdt, SplashAdVideoCache.TOTAL_DAILY_TIMES_KEY, SplashAdVideoCache.TOTAL_WEEKLY_TIMES_KEY, 2, 1)) {
            platformCode = 0
        }
        if (isOver(config, start, SplashAdVideoCache.START_TOTAL_DAILY_TIMES_KEY, SplashAdVideoCache.START_TOTAL_WEEKLY_TIMES_KEY, 4, 3)) {
            platformCode = platformCode and 2.inv()
        }
        if (isOver(config, gdt, SplashAdVideoCache.GDT_TOTAL_DAILY_TIMES_KEY, SplashAdVideoCache.GDT_TOTAL_WEEKLY_TIMES_KEY, 6, 5)) {
            platformCode = platformCode and 4.inv()
        }
        return SplashAdTimesConfig(platformCode)
    }

    private fun isOver(config: JSONObject, times: List<Long>, dailyKey: String, weeklyKey: String, dailyCode: Int, weeklyCode: Int): Boolean {
        val now = System.currentTimeMillis()
        val day = SplashAdVideoCache.MILLIS_PER_DAY.toLong()
        if (config.has(dailyKey) && times.count { now - it < day } >= config.getInt(dailyKey)) {
            SplashAdDebugHelper.logMessage(dailyCode)
            return true
        }
        if (config.has(weeklyKey) && times.count { now - it < day * SplashAdVideoCache.DAYS_PER_WEEK } >= config.getInt(weeklyKey)) {
            SplashAdDebugHelper.logMessage(weeklyCode)
            return true
        }
        return false
    }
}
