/*
 * Ends the interceptor chain by turning the request's platformCode bit mask into an ad type,
 * without calling proceed. The two bits are tested independently: 6 gives ALL, 2 gives START and 4
 * gives GDT.
 */
package app.ad.chain

import ad.interceptor.AdInterceptor
import ad.request.AdTypeHolder
import ad.model.AdSource as AdType
import app.util2.Logger2
import splash.SplashAdDebugHelper

/**
 * 架构说明:开屏广告插屏广告获取协议
 */
class AdTerminalInterceptor : AdInterceptor {

    private val tag = "AdTerminalInterceptor"

    override fun intercept(chain: AdInterceptor.AdInterceptorChain): AdTypeHolder? {
        val request = chain.request()

        val requestSettings = request.requestConfig

        // platformCode 第 2 位表示开屏广告
        val hasStartAd = (requestSettings.platformCode and 2) != 0

        // platformCode 第 3 位表示广点通广告
        val hasGDTAd = (requestSettings.platformCode and 4) != 0
        Logger2.info("$tag,hasStartAd is $hasStartAd , hasGDTAd is $hasGDTAd")
        if (hasStartAd && hasGDTAd) {
            SplashAdDebugHelper.logMessage(14)
            return AdTypeHolder(AdType.ALL)
        } else if (hasStartAd) {
            SplashAdDebugHelper.logMessage(12)
            return AdTypeHolder(AdType.START)
        } else if (hasGDTAd) {
            SplashAdDebugHelper.logMessage(13)
            return AdTypeHolder(AdType.GDT)
        }

        // Reached when neither bit is set, for example platformCode 0 or 1, so the caller of
        // proceed also receives null.
        return null
    }
}
