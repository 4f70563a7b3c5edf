/*
 * Groups sample declarations showing how the ad module fits together: an ad data type built on
 * StartAd, a config taking a context and view, a dispatcher typed over pre-config, config and ad,
 * and a view built on StartAdBaseView.
 */
package com.tencent.start.business.ad

import android.content.Context

import com.tencent.start.business.ad.config.StartAdConfig
import com.tencent.start.business.ad.config.StartAdPreConfig
import com.tencent.start.business.ad.data.StartAd
import com.tencent.start.business.ad.dispatch.StartAdDispatcher
import com.tencent.start.business.ad.view.StartAdBaseView

object Readme {
    /**
     * 所有广告内容
     */
    class AdData(override var id: String) : StartAd(id)

    /**
     * 对外广告配置
     */
    class AdConfig(context: Context, view: AdBaseView)

    /**
     * 广告分发
     */
    class AdDispatch : StartAdDispatcher<StartAdPreConfig, StartAdConfig, StartAd> {
        override fun showAd(t: StartAdConfig, adData: StartAd) {
        }

        /**
         * Returns null for every config, so this dispatcher never yields an ad.
         */
        override fun fetchAd(adConfig: StartAdConfig): StartAd? {
            return null
        }

        override fun preload(preConfig: StartAdPreConfig) {
        }

    }

    class AdBaseView(context: Context) : StartAdBaseView<AdData>(context)
}
