/*
 * Starts native ad loads through NativeUnifiedAD and passes loaded ad data to a holder for
 * display. Both fetch methods build a NativeUnifiedAD and hand it to loadAd. They differ only in
 * which listener receives the loaded ads, and both return null. loadAd sets the video play policy
 * and the container render mode, then requests the ads. showAd is called separately with data the
 * caller got from that listener.
 */
package ad.delegate

import ad.config.SplashAdParams
import adparams.LoadParamsBuilder
import com.qq.e.tg.nativ.NativeADUnifiedListener
import com.qq.e.tg.nativ.NativeUnifiedAD
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.tangram.module.TangramAd
import app.util2.Logger2

/**
 * 接入原生广告的delegate
 */
class NativeAdDelegate : AdDataCallback<SplashAdParams, SplashAdParams, NativeUnifiedADData?> {

    private val logTag = "GDTAdCustomDelegate"
    private val adCount = 3

    override fun fetchAd(adCustomConfig: SplashAdParams): NativeUnifiedADData? {
        Logger2.d("$logTag fetchAd start")
        // Nothing comes back from this call; loaded ads reach adCustomConfig.adListener.
        loadAd(NativeUnifiedAD(adCustomConfig.appContext, "YOUR_GDT_APP_ID", adCustomConfig.posId, adCustomConfig.adListener), adCustomConfig)
        return null
    }

    fun fetchAdWithListener(adCustomConfig: SplashAdParams, adListener: NativeADUnifiedListener): TangramAd? {
        Logger2.d("$logTag fetchAd adListener start")
        loadAd(NativeUnifiedAD(adCustomConfig.appContext, "YOUR_GDT_APP_ID", adCustomConfig.posId, adListener), adCustomConfig)
        return null
    }

    /**
     * Returns before any request when config.count is 0 or less. Past that check, the count passed
     * to loadData is config.count itself.
     */
    private fun loadAd(adManager: NativeUnifiedAD?, config: SplashAdParams) {
        if (config.count <= 0) {
            Logger2.info("${logTag}, loadData but adCount is 0 ,return")
            return
        }
        config.loaderExtras?.let {
            adManager?.setVideoPlayPolicy(it.videoPolicy)
        }
        // 视频容器的渲染方式
        adManager?.setVideoADContainerRender(1)
        val loadParams = LoadParamsBuilder.getInstance().buildLoadAdParams(
            requestId = config.requestId
        )
        adManager?.loadData(
            if (config.count > 0) config.count else adCount,
            loadParams
        )
    }

    override fun preloadAd(preCustomConfig: SplashAdParams) {
    }

    override fun showAd(t: SplashAdParams, data: NativeUnifiedADData?) {
        Logger2.info("${logTag},showAd adData is $data")
        data?.let {
            // Only show types 1, 3 and 19 reach the holder in adSpec. Any other type is logged and
            // dropped, as is null data.
            when (it.adShowType) {
                // 只处理这几种广告展示类型
                1,
                3,
                19 -> {
                    val gdtAdHolder = t.adSpec
                    gdtAdHolder?.setGDTAd(it)
                }
                else -> {
                    Logger2.info("${logTag},showAd adShowType is ${it.adShowType} , not match")
                }
            }
        }
    }
}
