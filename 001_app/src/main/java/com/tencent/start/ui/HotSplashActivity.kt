/*
 * Shows a warm-launch splash ad that SplashAdManager already holds, and closes itself once that ad
 * is clicked, flung, skipped or dismissed. onCreate binds the layout to the view model, registers
 * the activity on the default EventBus and on a private EventBus, then hands the container and a
 * callback object to SplashAdBridge. If there is no current ad, or one is already showing, the
 * activity finishes at once. The callback reports exposure, click and exit events through
 * BeaconApi and opens MainActivity with the ad's jump URL. onDestroy unregisters both buses,
 * closes the current ad and clears it from the manager.
 */
package com.tencent.start.ui

import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.business.ad.view.SplashAdContainer

import ad.config.SplashAdState
import ad.manager.SplashAdManager
import ad.model.SplashAd
import ad.model.StartSplashAd

import app.callback.LoadCallback
import app.event.EventSplashAd
import app.splash.SplashAdBridge
import app.ui.binding.SplashAdBinding4

import app.util2.Logger2

import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import report2.BeaconApi

import viewmodel2.HotSplashViewModel

class HotSplashActivity : ZennoRioBaseActivity() {
    override val pageName: String
        get() = "HotSplashActivity"

    override fun shouldRegisterMonitor(): Boolean {
        return false
    }

    /**
     * Prefix for every log line here; it differs from pageName.
     */
    private val logTag = "SplashHotActivity"

    /**
     * Created lazily on first access; activityViewModel returns the same instance each time.
     */
    private val viewModelLazy4: Lazy<HotSplashViewModel> = viewModel()
    override val activityViewModel: HotSplashViewModel
        get() = viewModelLazy4.value

    /**
     * Parses the URL into the deep link for MainActivity, passing source 35 and fromNotify as they
     * stand; it does not finish this activity, so every caller finishes afterwards.
     */
    fun openSplashWebActivity(url: String) {
        Logger2.debug("$logTag,openSplashWebActivity url is $url")
        MainActivity.start(this, source = 35, fromNotify = true, deepLinkUri = Uri.parse(url))
    }

    /**
     * A bus instance separate from EventBus.getDefault(); the activity registers on both, so
     * onAdListener receives an EventSplashAd posted on either one.
     */
    private val subscriber = EventBus()

    /**
     * 接收开屏广告的事件,有跳转链接时打开对应界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdListener(event: EventSplashAd) {
        Logger2.debug("$logTag,onAdListener event is $event")
        val jumpUrl = event.jumpUrl
        // With no jumpUrl the activity just closes and opens nothing.
        if (jumpUrl != null) {
            openSplashWebActivity(jumpUrl)
        }
        this.finish()
    }

    private val reportManagerLazy: Lazy<BeaconApi> = inject()

    private val reportManager: BeaconApi
        get() = reportManagerLazy.value
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info("$logTag onCreate Bundle null = ${savedInstanceState ==null}")
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SplashAdBinding4>(this, R.layout.activity_splash_hot)
        binding.splashModel = activityViewModel
        binding.lifecycleOwner = this
        CompatUtil.fitNotch(this, null)
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        if(!subscriber.isRegistered(this)){
            subscriber.register(this)
        }
        // One callback object per activity; its clicked flag is shared by the click, fling, skip
        // and dismiss handlers.
        val listener = object : LoadCallback<SplashAd> {
            // 点击、滑动或跳过后置为true,关闭时不再重复上报退出事件
            var clicked: Boolean = false

            override fun onAdClick(startAd: SplashAd) {
                Logger2.info("$logTag,onAdClick, startAd is ${startAd.id}")
                clicked = true
                if (startAd is StartSplashAd) {
                    val jumpUrl = startAd.jumpUrl
                    if (jumpUrl != null) {
                        //直接跳个界面
                        openSplashWebActivity(jumpUrl)
                        this@HotSplashActivity.finish()
                    }
                    // The report is sent even when there is no jumpUrl. A click on an ad that is
                    // not a StartSplashAd sets clicked but reports nothing.
                    val map = mapOf(
                        "id" to startAd.id,
                        "type" to startAd.resourceType.toString(),
                        "warm_launch" to "1",
                        "click_type" to "0"
                    )
                    // Clicks and flings both report 29016 and differ only by click_type, 0 for a
                    // click and 1 for a fling.
                    reportManager.reportSplashEvent(29016, -1, map)
                }
            }

            override fun onAdDismissed(startAd: SplashAd) {
                Logger2.info("$logTag,onAdDismissed, startAd is $startAd")
                val param = mapOf(
                    "id" to startAd.id,
                    "type" to startAd.resourceType.toString(),
                    "warm_launch" to "1",
                    "exit_type" to "0"
                )
                // Avoids a second exit report. For example, a skip has already reported 29017 with
                // exit_type 1, so a later dismiss reports nothing. After a tap, the dismiss also
                // stays silent. Only a dismiss with no prior interaction reports exit_type 0.
                if (!clicked) {
                    reportManager.reportSplashEvent(29017, -1, param)
                }
                this@HotSplashActivity.finish()
            }

            override fun onAdExpose(startAd: SplashAd) {
                Logger2.info("$logTag,onAdExpose, startAd is $startAd")
                val param = mapOf(
                    "id" to startAd.id,
                    "type" to startAd.resourceType.toString(),
                    "warm_launch" to "1"
                )
                // Exposure is reported on each call, with no flag guarding repeats.
                reportManager.reportSplashEvent(29015, -1, param)
            }

            override fun onAdFetch(startAd: SplashAd) {
                Logger2.info("$logTag,onAdFetch, startAd is $startAd")
            }

            override fun onAdFling(startAd: SplashAd) {
                Logger2.info("$logTag,onAdFling, startAd is $startAd")
                clicked = true
                if (startAd is StartSplashAd) {
                    val jumpUrl = startAd.jumpUrl
                    if (jumpUrl != null) {
                        //直接跳个界面
                        openSplashWebActivity(jumpUrl)
                        this@HotSplashActivity.finish()
                    }
                    //补充滑动的埋点
                    val map = mapOf(
                        "id" to startAd.id,
                        "type" to startAd.resourceType.toString(),
                        "warm_launch" to "1",
                        "click_type" to "1"
                    )
                    reportManager.reportSplashEvent(29016, -1, map)
                }
            }

            override fun onAdSkip(startAd: SplashAd) {
                Logger2.info("$logTag,onAdSkip, startAd is $startAd")
                clicked = true
                val param = mapOf(
                    "id" to startAd.id,
                    "type" to startAd.resourceType.toString(),
                    "warm_launch" to "1",
                    "exit_type" to "1"
                )
                reportManager.reportSplashEvent(29017, -1, param)
                this@HotSplashActivity.finish()
            }

            override fun onAdTick(startAd: SplashAd) {
                Logger2.info("$logTag,onAdTick, startAd is $startAd")
            }

            // Only logs; the activity does not finish on this path.
            override fun onNoAd(startAd: SplashAd) {
                Logger2.info("$logTag,onNoAd, startAd is $startAd")
            }
        }
        var hotSplashAdView: SplashAdContainer = binding.splashContainer
        var splashAdState = SplashAdState(hotSplashAdView, listener ,true)
        // getCurrentAd is read twice, and the !! relies on it staying non-null between the check
        // and the call.
        if(SplashAdManager.getCurrentAd()!=null && !SplashAdManager.isShowing()){
            SplashAdBridge.showSplashAd(splashAdState, SplashAdManager.getCurrentAd()!!)
        }else{
            // Nothing to show, or another ad is already on screen, so this warm-launch page closes
            // without displaying anything.
            finish()
        }
    }

    override fun onDestroy() {
        Logger2.info("$logTag onDestroy")
        subscriber.unregister(this)
        // Also runs after the early finish in onCreate. That path is safe because both
        // registrations happen before the ad check.
        EventBus.getDefault().unregister(this)
        // Closing and clearing the current ad means the next warm launch cannot show it again.
        SplashAdManager.getCurrentAd()?.onClose()
        SplashAdManager.setCurrentAd(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        CompatUtil.fitNotch(this, null)
        // Called on every resume, including a return from another app, and only when an ad is
        // still current.
        SplashAdManager.getCurrentAd()?.onExpose();
    }
}
