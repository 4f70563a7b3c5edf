/*
 * Acts on one splash-ad event only: on exposure it reports the ad through a new SplashAdReporter,
 * and every other callback does nothing.
 */
package app.callback

import ad.model.AdSource
import ad.model.SplashAd
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import splash.ad.SplashAdReporter

class SplashExposeListener : LoadCallback<SplashAd>, KoinComponent {

    private val TAG = "StartSplashAdExposeAdListener"

    override fun onAdClick(startAd: SplashAd) {
    }

    override fun onAdDismissed(startAd: SplashAd) {
    }

    override fun onAdExpose(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdExpose")
        val splashAdReporter = SplashAdReporter()
        // An id equal to "gdt_id" is reported under source GDT; any other id is reported under
        // START with the ad's own id.
        if (startAd.id == "gdt_id") {
            splashAdReporter.reportExpose(AdSource.GDT, "gdt_id")
        } else {
            splashAdReporter.reportExpose(AdSource.START, startAd.id)
        }
    }

    override fun onAdFetch(startAd: SplashAd) {
    }

    override fun onAdFling(startAd: SplashAd) {
    }

    override fun onAdSkip(startAd: SplashAd) {
    }

    override fun onAdTick(startAd: SplashAd) {
    }

    override fun onNoAd(startAd: SplashAd) {
    }

}
