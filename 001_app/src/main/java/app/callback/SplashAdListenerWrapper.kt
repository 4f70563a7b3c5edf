/*
 * Fans every splash-ad callback out to each listener given to the constructor. Listeners are
 * called in the order they were passed, null entries are skipped by the safe call, and with no
 * listeners each method only logs.
 */
package app.callback

import ad.model.SplashAd
import app.util2.Logger2

/**
 * Because the parameter is a nullable vararg, callers can pass optional listeners directly without
 * filtering them first.
 */
class SplashAdListenerWrapper(vararg adListenerList: LoadCallback<SplashAd>?) :
    LoadCallback<SplashAd> {

    private val TAG = "SplashAdListenerWrapper"
    private val listeners = adListenerList

    override fun onAdClick(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdClick")
        // If a listener throws, the loop stops and the listeners after it do not receive this
        // event; the same holds for every method below.
        listeners.forEach {
            it?.onAdClick(startAd)
        }
    }

    override fun onAdDismissed(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdDismissed")
        listeners.forEach {
            it?.onAdDismissed(startAd)
        }
    }

    override fun onAdExpose(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdExpose")
        listeners.forEach {
            it?.onAdExpose(startAd)
        }
    }

    override fun onAdFetch(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdFetch")
        listeners.forEach {
            it?.onAdFetch(startAd)
        }
    }

    override fun onAdFling(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdFling")
        listeners.forEach {
            it?.onAdFling(startAd)
        }
    }

    override fun onAdSkip(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdSkip")
        listeners.forEach {
            it?.onAdSkip(startAd)
        }
    }

    override fun onAdTick(startAd: SplashAd) {
        Logger2.logd("$TAG,onAdTick")
        listeners.forEach {
            it?.onAdTick(startAd)
        }
    }

    override fun onNoAd(startAd: SplashAd) {
        Logger2.logd("$TAG,onNoAd")
        listeners.forEach {
            it?.onNoAd(startAd)
        }
    }
}
