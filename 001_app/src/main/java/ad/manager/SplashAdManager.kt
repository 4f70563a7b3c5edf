package ad.manager

import android.app.Activity
import android.content.Intent
import android.view.View
import ad.model.SplashAd
import app.util2.Logger2
import app.route2.ActivityRoutes
import splash.SplashAdDebugHelper
import splash.ad.MultiSplashAdRepoImpl
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * The warm-start splash: when the app comes back from the background it holds a stored ad that may
 * show on a warm start (hotEnable) and opens the warm-start splash, which shows it.
 */
object SplashAdManager {

    private var currentAd: SplashAd? = null
    private var shownContainer: WeakReference<View>? = null
    private var backgroundTime = 0L

    fun getCurrentAd(): SplashAd? = currentAd

    fun setCurrentAd(ad: SplashAd?) {
        currentAd = ad
    }

    /**
     * True while the container of the last ad shown is on screen.
     */
    fun isShowing(): Boolean = shownContainer?.get()?.isAttachedToWindow == true

    fun onShow(container: View) {
        shownContainer = WeakReference(container)
    }

    fun onBackground() {
        backgroundTime = System.currentTimeMillis()
    }

    fun onForeground(activity: Activity) {
        if (backgroundTime == 0L || isShowing()) {
            return
        }
        val interval = (System.currentTimeMillis() - backgroundTime) / 1000
        backgroundTime = 0L
        SplashAdDebugHelper.runIntervalToastIfEnabled(interval)
        // The stored ads are read off the main thread (the key-value table is a database).
        thread(name = "SplashAdManager") {
            val repo = MultiSplashAdRepoImpl()
            val ad = repo.getStartSplashAds().firstOrNull {
                it.hotEnable && repo.isAdEnabled(it) && repo.isAdReady(it) && repo.isAdInTime(it, true)
            }
            Logger2.info("SplashAdManager,onForeground interval is $interval, ad is $ad")
            if (ad != null) {
                activity.runOnUiThread {
                    currentAd = ad
                    activity.startActivity(Intent().setClassName(activity, "com.tencent.start.ui." + ActivityRoutes.HOT_SPLASH_ACTIVITY))
                }
            }
        }
    }
}
