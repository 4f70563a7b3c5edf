package com.tencent.start.web

import android.app.Activity
import app.util2.Logger2
import com.qq.e.comm.util.AdError
import com.qq.e.tg.rewardAD.TangramRewardAD
import com.qq.e.tg.rewardAD.TangramRewardADListener
import layout.SplashAdVideoCache

/**
 * Shows the ad that a page asks for with its "showAd" command, in landscape or portrait; what the
 * ad has to tell the page goes back through the callback.
 */
class WebController private constructor(
    private val activity: Activity?,
    private val callBack: CallBack?,
    private val landscape: Boolean
) {

    interface CallBack {
        fun callTangramJs(cmd: String)
    }

    /**
     * Loads the reward ad of the page's placement (landscape or portrait) from the ad SDK and plays
     * it; the page hears of its load, reward, close and errors through the callback.
     */
    fun show() {
        val activity = activity ?: return
        val posId = if (landscape) SplashAdVideoCache.POS_ID_E else SplashAdVideoCache.POS_ID_D
        Logger2.info("WebController show landscape=$landscape posId=$posId")
        var rewardAd: TangramRewardAD? = null
        rewardAd = TangramRewardAD(activity, SplashAdVideoCache.APP_ID, posId, object : TangramRewardADListener {
            override fun onADLoad() {
                rewardAd?.showAD(activity)
            }

            override fun onADShow() {
                callJs("show")
            }

            override fun onADExpose() {
            }

            override fun onReward(extra: Map<String, Any>) {
                Logger2.info("WebController onReward extra=$extra")
                callJs("reward")
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                callJs("close")
            }

            override fun onError(error: AdError) {
                Logger2.info("WebController onError $error")
                callJs("error")
            }
        })
        rewardAd.loadAD()
    }

    private fun callJs(event: String) {
        callBack?.callTangramJs("onTangramRewardAd('$event')")
    }

    class Builder {
        private var activity: Activity? = null
        private var callBack: CallBack? = null

        fun setActivity(activity: Activity): Builder = apply { this.activity = activity }

        fun setCallBack(callBack: CallBack): Builder = apply { this.callBack = callBack }

        fun create(landscape: Boolean): WebController = WebController(activity, callBack, landscape)
    }
}
