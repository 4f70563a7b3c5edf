package splash.ad

import android.content.Context
import ad.model.AdPlatform
import ad.model.SplashAd
import ad.model.StartSplashAd
import app.cloud.CloudConfigAPI
import app.data2.CloudSession
import app.game.store.KVStorageInfo
import app.game.store.KvStorage
import app.util2.Logger2
import layout.SplashAdVideoCache
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import splash.SplashAdDebugHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's own splash ads: the list the platform's config "android-phone-start-splash-ad" holds
 * ({"splashAd": [ad, ...]}), kept in the key-value table under that name, and the rules that say
 * which of them may show now.
 */
abstract class SplashAdRepoBase : KoinComponent {

    /**
     * The ids to try, in order, as one comma-separated text; null when there are none.
     */
    abstract fun fetchValidAd(refresh: Boolean): String?

    /**
     * The first ad of adIds that may show now, or null.
     */
    abstract fun filterValidAds(adIds: String?, checkExpire: Boolean): SplashAd?

    fun getContext(): Context = get()

    fun getAccount(): CloudSession = get()

    /**
     * The ids of the stored ads that may show now, comma-separated. refresh first loads the list
     * from the platform again.
     */
    fun getAdIds(refresh: Boolean): String {
        if (refresh) {
            refreshStartSplashAds()
        }
        return getStartSplashAds()
            .filter { isAdEnabled(it) && isAdReady(it) && isAdInTime(it, true) }
            .joinToString(",") { it.id }
    }

    fun refreshStartSplashAds() {
        val list = get<CloudConfigAPI>().getCfgString(
            SplashAdVideoCache.SPLASH_AD_PLACEMENT, getAccount().id, "", null, 3000L, 3000L
        )
        Logger2.d("SplashAdRepoBase,refreshStartSplashAds list is $list")
        if (!list.isNullOrEmpty()) {
            get<KvStorage>().save(KVStorageInfo(SplashAdVideoCache.SPLASH_AD_PLACEMENT, list))
        }
    }

    fun getStartSplashAds(): List<StartSplashAd> {
        val stored = get<KvStorage>().getString(SplashAdVideoCache.SPLASH_AD_PLACEMENT)
        if (stored.isNullOrEmpty()) {
            return emptyList()
        }
        return try {
            val array = JSONObject(stored).optJSONArray("splashAd") ?: return emptyList()
            (0 until array.length()).map { toStartSplashAd(array.getJSONObject(it)) }
        } catch (e: Exception) {
            Logger2.error("SplashAdRepoBase,getStartSplashAds exception is $e")
            emptyList()
        }
    }

    private fun toStartSplashAd(json: JSONObject): StartSplashAd {
        val resourceType = AdPlatform.of(json.optString("type"))
        val imgUrl = json.optString("imgUrl")
        return StartSplashAd(
            json.optString("id"),
            resourceType,
            imgUrl,
            json.optString("exposeStartTime"),
            json.optString("expireTime"),
            json.optString("exposeTimes"),
            json.optString("countTime").ifEmpty { null },
            json.optString("jumpUrl"),
            json.optBoolean("hotEnable"),
            if (resourceType == AdPlatform.VIDEO) SplashAdVideoCache.buildVideoCachePath(getContext(), imgUrl) else null,
            json.optInt("bizType")
        )
    }

    /**
     * An ad with a show limit (exposeTimes) is enabled until it has shown that many times.
     */
    fun isAdEnabled(ad: StartSplashAd): Boolean {
        val limit = ad.exposeTimes?.toIntOrNull() ?: return true
        val enabled = SplashAdReporter.exposeCount(ad.id) < limit
        if (!enabled) {
            SplashAdDebugHelper.logMessage(9, ad.id)
        }
        return enabled
    }

    /**
     * Images load when shown; a video shows only from its cached file.
     */
    fun isAdReady(ad: StartSplashAd): Boolean {
        if (ad.resourceType != AdPlatform.VIDEO) {
            return true
        }
        val ready = ad.localResourcePath?.let { File(it).exists() } ?: false
        if (!ready) {
            SplashAdDebugHelper.logMessage(18, ad.id)
        }
        return ready
    }

    /**
     * Within exposeStartTime (when given) and, with checkExpire, before expireTime.
     */
    fun isAdInTime(ad: StartSplashAd, checkExpire: Boolean): Boolean {
        val now = System.currentTimeMillis()
        val start = parseTime(ad.exposeStartTime)
        if (start != null && now < start) {
            SplashAdDebugHelper.logMessage(15, ad.id)
            return false
        }
        val end = parseTime(ad.expireTime)
        return !checkExpire || end == null || now < end
    }

    private fun parseTime(time: String?): Long? {
        if (time.isNullOrEmpty()) {
            return null
        }
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)?.time
        } catch (e: Exception) {
            null
        }
    }
}
