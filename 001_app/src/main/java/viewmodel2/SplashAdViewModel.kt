package viewmodel2

import ad.model.SplashAd
import app.auth.UserAuthManager
import app.data2.CloudSession
import app.event.EventSDKReady
import app.settings.CustomAppConfig
import app.util2.Logger2
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * The splash screen's view model: the launch state, the SDK's init (its result is posted as
 * EventSDKReady), the signed-in session and the splash ad's reports.
 */
class SplashAdViewModel(instance: InstanceCollection, private val reporter: BeaconApi) :
    BaseViewModel2(instance), KoinComponent {

    /** The splash ad on screen, once one has loaded. */
    var startAd: SplashAd? = null

    val userSession: CloudSession get() = userRepository

    val authManager: UserAuthManager get() = userAuthManager

    /** Back and home are held while a splash ad is on screen; the ad ends or is skipped. */
    fun isBackBlocked(): Boolean = startAd != null

    fun initLaunchState() {
        startAd = null
        loadingFlag.set(true)
    }

    fun getAppId(): String = get<CustomAppConfig>().appId

    /** An ad is shown unless the last cold start asked to leave it out this time. */
    fun isSplashAdEnabled(): Boolean = !storage.getBoolean(NOT_SHOW_SPLASH_AD, false)

    /** Runs off the main thread: initialises the cloud-gaming SDK and posts whether it is ready. */
    fun initSdk() {
        val params = CGInitParam.Builder(startConfig.getEnvTypeInt(), "androidphone", 3, 1).build()
        api.init(applicationContext, params, object : CGInitResultListener {
            override fun onSuccess() {
                loadingFlag.set(false)
                EventBus.getDefault().post(EventSDKReady(success = true, needUpdate = false))
            }

            override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                Logger2.error("SplashAdViewModel initSdk error $errorId $errorMsgId $bzError")
                loadingFlag.set(false)
                if (errorId == CGInitResultListener.kInitErrorIdNeedUpdate) {
                    EventBus.getDefault().post(EventSDKReady(success = true, needUpdate = true))
                } else {
                    val netWorkError = !NetworkUtils.isNetworkAvailable(applicationContext)
                    EventBus.getDefault().post(EventSDKReady(false, false, netWorkError))
                }
            }
        })
    }

    fun reportEvent(eventId: Int, type: String) {
        reporter.reportEvent(eventId, 0, mapOf("type" to type))
    }

    fun reportResult(eventId: Int, result: Int) {
        reporter.reportEvent(eventId, result)
    }

    fun reportGdtEvent(eventId: Int, adId: String) {
        reporter.reportEvent(eventId, 0, mapOf("ad_id" to adId, "platform" to "gdt"))
    }

    fun reportGdtResult(adId: String, result: Int) {
        reporter.reportEvent(29017, result, mapOf("ad_id" to adId, "platform" to "gdt"))
    }

    fun reportNoAd(adId: String) {
        reporter.reportEvent(29017, -1, mapOf("ad_id" to adId, "platform" to "gdt"))
    }

    companion object {
        const val NOT_SHOW_SPLASH_AD = "not_show_splash_ad"
    }
}
