/*
 * Connects data-binding attributes on a NativeAdContainer to a native ad from the ad SDK, so the
 * SDK's events reach a view-model command. Each adapter receives view ids, the ad data and a
 * DelegateCommandWithParam2, then calls showImageAd or showVideoAd. Those look up the poster
 * ImageView or MediaView by id inside the container, bind the ad to the container and register
 * listeners that turn SDK callbacks into an ImageStatus or VideoStatus plus a string map.
 * setAdvertImageClickCommand and setMediaView pick their path directly, while setNativeAdView
 * picks it from adShowType. The object holds no state between calls, and each listener captures
 * only the ad and command of the call that created it.
 */
package com.tencent.start.common.binding

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.qq.e.comm.util.AdError
import com.qq.e.tg.cfg.VideoOption
import com.qq.e.tg.nativ.MediaView
import com.qq.e.tg.nativ.NativeADEventListener
import com.qq.e.tg.nativ.NativeADMediaListener
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.nativ.widget.NativeAdContainer
import com.tencent.start.base.common.binding.DelegateCommandWithParam2
import com.tencent.start.business.ad.config.GDTAdCustomConfig
import com.tencent.start.vo.ImageStatus
import com.tencent.start.vo.VideoStatus
import e.m.a.j_2
import kotlin.jvm.JvmStatic

object AdvertViewBindingAdapter {
    /**
     * Prefix put at the start of every message passed to j_2 in this object.
     */
    const val TAG = "AdvertViewBindingAdapter-GDTAdCustomContainer"
    /**
     * With requireAll = false, the binding can set any subset of the three attributes, so each
     * parameter may be null. showImageAd then returns early when imagePosterId or ad is missing.
     */
    @JvmStatic
    @BindingAdapter("imagePosterId", "ad", "imageClickCommand", requireAll = false)
    fun setAdvertImageClickCommand(
        viewContainer: NativeAdContainer,
        imagePosterId: Int?,
        ad: NativeUnifiedADData?,
        imageClickCommand: DelegateCommandWithParam2<ImageStatus, Map<String, String>>?
    ) {
        j_2.c("$TAG GDTAdCustomContainer ,setAdvertImageClickCommand, ad is $ad, imagePosterId is $imagePosterId，imageClickCommand is $imageClickCommand")
        showImageAd(viewContainer, imagePosterId, ad, imageClickCommand)
    }

    @JvmStatic
    @BindingAdapter("mediaViewId", "ad", "videoOption", "videoStatusCommand", requireAll = false)
    fun setMediaView(
        viewContainer: NativeAdContainer,
        mediaViewId: Int?,
        ad: NativeUnifiedADData?,
        videoOption: VideoOption?,
        videoStatusCommand: DelegateCommandWithParam2<VideoStatus, Map<String, String>>?
    ) {
        j_2.a("$TAG,setMediaView mediaViewId is $mediaViewId, ad is $ad, videoStatusCommand is $videoStatusCommand")
        // Both the id and the ad must be set before binding. A null videoOption or
        // videoStatusCommand is still allowed.
        if (mediaViewId == null || ad == null)
            return
        showVideoAd(viewContainer, mediaViewId, ad, videoOption, videoStatusCommand)
    }

    @JvmStatic
    @BindingAdapter("gdtImagePosterId", "gdtMediaViewId", "adDataCustomConfig", "adData", requireAll = false)
    fun setNativeAdView(viewContainer: NativeAdContainer,
                        gdtImagePosterId: Int?,
                        gdtMediaViewId: Int?,
                        adDataCustomConfig: GDTAdCustomConfig?,
                        adData: NativeUnifiedADData?) {

        // A null config gives a null command, so video events are still bound but go nowhere.
        val videoStatusCommand = adDataCustomConfig?.videoStatusCommand
        // The policy falls back to 0 when the config or its videoConfig is null. For example, a
        // config whose videoConfig has autoPlayPolicy 1 builds an option with 1, while a null
        // config builds one with 0.
        val autoPlayPolicy = adDataCustomConfig?.videoConfig?.autoPlayPolicy ?: 0
        val videoOption = VideoOption.Builder().setAutoPlayPolicy(autoPlayPolicy).build()
        j_2.e("$TAG,setNativeAdView , imagePosterId is $gdtImagePosterId,mediaViewId is $gdtMediaViewId, imageStatusCommand is ${adDataCustomConfig?.imageStatusCommand}" )
        // A null ad, or a show type other than 1, 19 or 3 (for example 2), binds nothing and
        // registers no listener.
        if (adData != null){
           // show types 1 and 19 are shown as image ads, 3 as a video ad
           if (adData.adShowType == 1 || adData.adShowType == 19){
                // gdtImagePosterId may still be null here, in which case showImageAd returns
                // without binding.
                showImageAd(viewContainer, gdtImagePosterId, adData, adDataCustomConfig?.imageStatusCommand)
            }else if (adData.adShowType == 3){
                showVideoAd(viewContainer, gdtMediaViewId, adData, videoOption, videoStatusCommand)
           }
        }

    }


    private fun showImageAd(
        container: NativeAdContainer,
        posterId: Int?,
        ad: NativeUnifiedADData?,
        imageStatusCommand: DelegateCommandWithParam2<ImageStatus, Map<String, String>>?,
    ) {
        // Map of views to register as clickable, passed to bindAdToView. It is created before the
        // null check, so an early return simply discards it.
        val clickableViews = HashMap<View, Int>()
        if (posterId == null || ad == null) return

        // The poster is looked up inside the container, so the id must belong to a view within it.
        val imagePoster = container.findViewById<ImageView>(posterId)
        j_2.a("$TAG,showImageAd imagePoster is $imagePoster")
        // Types other than 1 or 19 leave the map empty, so the ad is bound with no clickable
        // views. Only setAdvertImageClickCommand can pass such a type, because setNativeAdView
        // filters by type first.
        if (ad.adShowType == 1
            || ad.adShowType == 19){
            clickableViews[imagePoster] = 3
        }
        // Binds with the application context instead of the container's own context.
        ad.bindAdToView(container.context.applicationContext, container, null, clickableViews)
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADStatusChanged() {
                j_2.c("$TAG,onAdStatusChanged")
            }

            override fun onADError(error: AdError?) {
                j_2.c("$TAG,onAdError , error is $error ")
                // When error is null, the safe call gives null and toString turns it into the text
                // "null", so both map values read "null".
                imageStatusCommand?.execute(ImageStatus.ERROR, mapOf(
                    "errorCode" to error?.errorCode.toString(),
                    "subErrorCode" to error?.subErrorCode.toString()
                ))
            }

            override fun onADClicked() {
                j_2.c("$TAG, onAdClicked")
                // Click and exposure events send the ad's title and its show type as text, for
                // example "19".
                imageStatusCommand?.execute(ImageStatus.CLICK, mapOf(
                    "title" to ad.title,
                    "type" to ad.adShowType.toString()
                ))
            }

            override fun onADExposed() {
                j_2.c("$TAG,onAdExpose,title is ${ad.title}")
                imageStatusCommand?.execute(ImageStatus.EXPOSE, mapOf(
                    "title" to ad.title,
                    "type" to ad.adShowType.toString()
                ))
            }
        })
    }

    /**
     * Unlike showImageAd, the ad here is non-null. Only the media view id can be missing.
     */
    private fun showVideoAd(container: NativeAdContainer,
                            mediaViewId: Int?,
                            adData: NativeUnifiedADData,
                            videoOption: VideoOption?,
                            videoStatusCommand: DelegateCommandWithParam2<VideoStatus, Map<String, String>>?) {
        j_2.a("$TAG,showVideoAd ")
        if (mediaViewId == null) {
            return
        }
        val mediaView = container.findViewById<MediaView>(mediaViewId)
        val clickableViews = mutableMapOf<View, Int>()
        // Only show type 3 gets its media view bound to video callbacks. Other types reaching here
        // from setMediaView skip straight to the plain binding below.
        if (adData.adShowType == 3){
            adData.bindAdToView(mediaView.context.applicationContext, container, null, clickableViews)
            adData.bindMediaView(mediaView, videoOption, object : NativeADMediaListener{

                override fun onVideoClicked() {
                    j_2.c("$TAG,onVideoClicked--")
                }

                override fun onVideoLoading() {
                    j_2.c("$TAG,onVideoLoading--")
                    videoStatusCommand?.execute(VideoStatus.LOADING, mapOf())
                }

                override fun onVideoStop() {
                    j_2.c("$TAG,onVideoStop--")
                    videoStatusCommand?.execute(VideoStatus.STOP, mapOf())
                }

                // The reported duration is not forwarded: LOADED carries an empty map.
                override fun onVideoLoaded(videoDuration: Int) {
                    j_2.c("$TAG,onVideoLoaded--")
                    videoStatusCommand?.execute(VideoStatus.LOADED, mapOf())
                }

                override fun onVideoReady() {
                    j_2.c("$TAG,onVideoReady--")
                    videoStatusCommand?.execute(VideoStatus.READY, mapOf())
                }

                // The error here is non-null, so the codes are real numbers and never the text
                // "null".
                override fun onVideoError(error: AdError) {
                    j_2.c("$TAG,onVideoError--,error code is ${error.errorCode}, msg is ${error.errorMsg}")
                    videoStatusCommand?.execute(VideoStatus.ERROR, mapOf(
                        "errorCode" to error.errorCode.toString(),
                        "subErrorCode" to error.subErrorCode.toString()
                    ))
                }

                override fun onVideoStart() {
                    j_2.c("$TAG,onVideoStart--")
                    videoStatusCommand?.execute(VideoStatus.START, mapOf())
                }

                override fun onVideoCompleted() {
                    j_2.c("$TAG,onVideoCompleted--")
                    videoStatusCommand?.execute(VideoStatus.COMPLETED, mapOf())
                }

                override fun onVideoInit() {
                    j_2.c("$TAG,onVideoInit--")
                    videoStatusCommand?.execute(VideoStatus.INIT, mapOf())
                }

                override fun onVideoPause() {
                    j_2.c("$TAG,onVideoPause--")
                    videoStatusCommand?.execute(VideoStatus.PAUSE, mapOf())
                }

                override fun onVideoResume() {
                    j_2.c("$TAG,onVideoResume--")
                    videoStatusCommand?.execute(VideoStatus.RESUME, mapOf())
                }

            })
        }
        // This binding and the event listener below run for every show type, including type 3
        // after its media binding above.
        adData.bindAdToView(mediaView.context.applicationContext, container, null, clickableViews)
        adData.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADStatusChanged() {
                j_2.c("$TAG,onAdStatusChanged")
            }

            // Same payload as the image path's error, but reported as VideoStatus.ERROR.
            override fun onADError(error: AdError?) {
                j_2.c("$TAG,onAdError , error is $error ")
                videoStatusCommand?.execute(VideoStatus.ERROR, mapOf(
                    "errorCode" to error?.errorCode.toString(),
                    "subErrorCode" to error?.subErrorCode.toString()
                ))
            }

            // Video click and exposure events carry empty maps, unlike the image path, which sends
            // the title and type.
            override fun onADClicked() {
                j_2.c("$TAG, onAdClicked")
                videoStatusCommand?.execute(VideoStatus.CLICK, mapOf())
            }

            override fun onADExposed() {
                j_2.c("$TAG,onAdExpose,title is ${adData.title}")
                videoStatusCommand?.execute(VideoStatus.EXPOSE, mapOf())
            }
        })
    }
}
