package app.splashad

import android.content.Context
import com.qq.e.tg.splash.TGSplashAD
import layout.SplashAdVideoCache

/**
 * Asks the ad SDK to preload its splash ad for the next splash.
 */
object GdtSplashAdPreloader {

    fun preload(context: Context) {
        TGSplashAD(context, SplashAdVideoCache.APP_ID, SplashAdVideoCache.SPLASH_POS_ID_C, null).preLoad()
    }
}
