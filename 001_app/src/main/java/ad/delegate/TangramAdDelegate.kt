/*
 * Loads ads through the Tangram ad manager and passes loaded ads to a holder for display. Each
 * fetch method first calls init on the shared TangramAdManager instance. The listener it passes to
 * init only logs success or the error code. The method then builds a loader and starts an async
 * load with the configured count, position id and request-scoped load params. The two fetch
 * methods differ only in whether the TangramAdListener comes from the config or is passed in. Both
 * return null, so loaded ads arrive only through that listener, and showAd is later given an ad
 * from it.
 */
package ad.delegate

import ad.config.SplashAdParams
import adparams.LoadParamsBuilder
import com.qq.e.tg.tangram.TangramAdManager
import com.qq.e.tg.tangram.TangramManagerListener
import com.qq.e.tg.tangram.ad.TAdRequest
import com.qq.e.tg.tangram.ad.TangramAdListener
import com.qq.e.tg.tangram.module.TangramAd
import app.util2.Logger2

/**
 * 接入优量汇广告的delegate
 */
class TangramAdDelegate : AdDataCallback<SplashAdParams, SplashAdParams, TangramAd?> {

    private val logTag = "ClickGDTAdDelegate"

    override fun fetchAd(adCustomConfig: SplashAdParams): TangramAd? {
        Logger2.d("$logTag fetchAd start")
        // Init runs on every fetch. The load below is issued right away, without waiting for
        // onSuccess or onError.
        TangramAdManager.getInstance()
            .init(adCustomConfig.appContext,
                "YOUR_GDT_APP_ID",
                object : TangramManagerListener {
                    override fun onSuccess() {
                        Logger2.info("${logTag},init tangram success")
                    }

                    override fun onError(error: Int) {
                        Logger2.info("${logTag},init tangram error is $error")
                    }
                })
        TangramAdManager.getInstance()
            .buildAdLoader()
            .asyncLoad(
                TAdRequest.Builder()
                    .setAppId("YOUR_GDT_APP_ID")
                    .setAdCount(adCustomConfig.count)
                    .setPosId(adCustomConfig.posId)
                    .setLoadAdParams(
                        LoadParamsBuilder.getInstance().buildLoadAdParams(
                            requestId = adCustomConfig.requestId
                        )
                    ).build(), adCustomConfig.tangramListener
            )
        // The result is delivered asynchronously to adCustomConfig.tangramListener, never through
        // this return value.
        return null
    }

    fun fetchAdWithListener(adCustomConfig: SplashAdParams, tangramAdListener: TangramAdListener): TangramAd? {
        Logger2.d("$logTag fetchAd tangramAdListener start")
        TangramAdManager.getInstance()
            .init(adCustomConfig.appContext,
                "YOUR_GDT_APP_ID",
                object : TangramManagerListener {
                    override fun onSuccess() {
                        Logger2.info("${logTag},init tangram success")
                    }

                    override fun onError(error: Int) {
                        Logger2.info("${logTag},init tangram error is $error")

                    }
                })
        // Same request as in fetchAd; only the listener that receives the loaded ads differs.
        TangramAdManager.getInstance()
            .buildAdLoader()
            .asyncLoad(
                TAdRequest.Builder()
                    .setAppId("YOUR_GDT_APP_ID")
                    .setAdCount(adCustomConfig.count)
                    .setPosId(adCustomConfig.posId)
                    .setLoadAdParams(
                        LoadParamsBuilder.getInstance().buildLoadAdParams(
                            requestId = adCustomConfig.requestId
                        )
                    ).build(), tangramAdListener
            )
        return null
    }

    override fun preloadAd(preCustomConfig: SplashAdParams) {
    }

    override fun showAd(t: SplashAdParams, adData: TangramAd?) {
        Logger2.info("${logTag},showAd adData is $adData")
        adData?.let {
            // Only show types 1, 3 and 19 reach the holder in adSpec. Other types are logged and
            // dropped, as is a null ad.
            when (it.adShowType) {
                // 只处理这几种广告展示类型
                1,
                3,
                19 -> {
                    val gdtAdHolder = t.adSpec
                    gdtAdHolder?.setGDTAd(adData)
                }
                else -> {
                    Logger2.info("${logTag},showAd adShowType is ${adData.adShowType}, not match")
                }
            }
        }
    }
}
