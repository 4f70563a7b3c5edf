/*
 * Hosts one splash ad view at a time, filling the layout with a video or image view chosen by the
 * ad's resource type. Loading a new ad first destroys and removes the previous view. Pause, resume
 * and destroy calls go to whichever view is current and do nothing when no ad is loaded.
 */
package com.tencent.start.business.ad.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ad.model.AdPlatform
import ad.model.SplashAd
import ad.model.StartSplashAd
import app.callback.LoadCallback
import layout.LayoutUtil
import ad.splash.BaseAdView
import ad.splash.SplashAdImageView
import ad.splash.SplashAdVideoView

/**
 * 开屏广告布局
 */
class SplashAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var currentAdView: BaseAdView<*>? = null

    fun loadAd(ad: StartSplashAd, callback: LoadCallback<SplashAd>? = null) {
        currentAdView?.onDestroy()
        currentAdView = null
        removeAllViews()

        // VIDEO resources get the video view, and every other resource type falls back to the
        // image view. Both views receive the callback before the ad is set.
        if (ad.resourceType == AdPlatform.VIDEO) {
            SplashAdVideoView(context).apply {
                adListener = callback
                setStartAd(ad)
                this@SplashAdContainer.addView(this, LayoutUtil.createMatchParentParams())
                currentAdView = this
            }
        } else {
            SplashAdImageView(context).apply {
                setAdListener(callback)
                setStartAd(ad)
                this@SplashAdContainer.addView(this, LayoutUtil.createMatchParentParams())
                currentAdView = this
            }
        }
    }

    fun onDestroy() {
        currentAdView?.onDestroy()
    }

    fun onPause() {
        currentAdView?.onPause()
    }

    fun onResume() {
        currentAdView?.onResume()
    }
}
