/*
 * Chooses which splash ad source to use and routes fetch, preload and show calls to the matching
 * loader or preloader. fetchAd runs an interceptor chain over a fixed splash request. The chain's
 * result selects the multi-source loader, the GDT loader or the START loader. Before dispatching,
 * fetchAd replaces the state's callback with a SplashAdListenerWrapper around the old callback and
 * a new SplashExposeListener. preloadAd picks preloaders by the platform in the preconfig. showAd
 * routes by the ad's id, not by the chain result.
 */
package ad.delegate

import ad.config.SplashAdPreConfig
import ad.config.SplashAdState
import ad.model.AdSource
import ad.model.SplashAd
import ad.request.AdRequest
import ad.request.AdTypeHolder
import app.ad.chain.InterceptorRegistry
import app.ad.chain.RealAdInterceptorChain
import app.callback.SplashAdListenerWrapper
import app.callback.SplashExposeListener
import app.splashad.GdtSplashAdLoader
import app.splashad.GdtSplashAdPreloader
import app.splashad.MultiSplashAdLoader
import app.splashad.StartSplashAdLoader
import app.splashad.StartSplashAdPreloader
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import splash.ad.SplashRequestConfig

/**
 * 开屏广告
 */
object SplashAdAction : KoinComponent, AdDataCallback<SplashAdPreConfig, SplashAdState, SplashAd> {

    private const val tag = "SplashAdAction"

    private const val splashAdPosId: String = "android-phone-start-splash-ad"

    /**
     * The interceptors are chosen by the state's isLoaded flag, and each call builds a fresh
     * request and chain.
     */
    private fun createSplashAdChain(startSplashAdConfig: SplashAdState): AdTypeHolder? {

        //创建请求
        val adRequest = AdRequest(splashAdPosId, SplashRequestConfig().build())
        //使用拦截器
        val interceptorChain = RealAdInterceptorChain(
            InterceptorRegistry.getInterceptors(startSplashAdConfig.isLoaded),
            adRequest
        )
        //获取拦截器拦截的结果
        val adType = interceptorChain.proceed(adRequest)
        Logger2.info("""$tag,createSplashAdChain adNeedShowType is $adType""")
        return adType
    }

    override fun fetchAd(startSplashAdConfig: SplashAdState): SplashAd? {
        val chainAdResult = createSplashAdChain(startSplashAdConfig)
        // A null chain result returns here, before the callback is wrapped, so the state keeps its
        // original callback.
        if(chainAdResult == null) return null
        /**
         * 包装CallbackWrapper
         */
        startSplashAdConfig.callback = SplashAdListenerWrapper(startSplashAdConfig.callback, SplashExposeListener()
            )
        // This when is an expression with no else branch, so it must cover every AdSource. A new
        // source needs a branch here and in preloadAd.
        return when (chainAdResult.adType) {
            AdSource.ALL -> {
                MultiSplashAdLoader.fetchAd(startSplashAdConfig)
            }
            AdSource.GDT -> {
                GdtSplashAdLoader.fetchAd(startSplashAdConfig)
            }
            AdSource.START -> {
                StartSplashAdLoader.fetchAd(startSplashAdConfig)
            }
        }
    }

    override fun preloadAd(preConfig: SplashAdPreConfig) {
        when (preConfig.platform) {
            AdSource.START -> {
                StartSplashAdPreloader.preload(preConfig.appContext)
            }
            AdSource.GDT -> {
                GdtSplashAdPreloader.preload(preConfig.appContext)
            }
            AdSource.ALL -> {
                // ALL warms both sources, START first and then GDT.
                StartSplashAdPreloader.preload(preConfig.appContext)
                GdtSplashAdPreloader.preload(preConfig.appContext)
            }
        }
    }

    override fun showAd(t: SplashAdState, adData: SplashAd) {
        // Only an id equal to "gdt_id" goes to the GDT loader. Any other id is shown by the START
        // loader, including ads that came through the multi-source loader.
        if (adData.id == "gdt_id") {
            GdtSplashAdLoader.showAd(t, adData)
        } else {
            StartSplashAdLoader.showAd(t, adData)
        }
    }
}
