/*
 * Binds a GDT native ad object to a NativeAdContainer through data binding adapters, either as a
 * clickable image poster or as a video in a MediaView. One adapter takes the image path, one takes
 * the video path, and a combined adapter reads a SplashAdParams config and picks the path from the
 * ad's adShowType. Each path ends by calling bindAdToView on the container and then attaching an
 * event listener. The listeners pass SDK callbacks on to an optional Pair2 command as an
 * AdEventType or VideoStatus value plus a string map. When the command is null, the listeners only
 * log.
 */
package app.binding2

import ad.config.SplashAdParams
import androidx.databinding.BindingAdapter
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import app.binding.Pair2
import com.qq.e.comm.util.AdError
import com.qq.e.tg.cfg.VideoOption
import com.qq.e.tg.nativ.MediaView
import com.qq.e.tg.nativ.NativeADEventListener
import com.qq.e.tg.nativ.NativeADMediaListener
import com.qq.e.tg.nativ.NativeUnifiedADData
import com.qq.e.tg.nativ.widget.NativeAdContainer
import game.search.AdEventType
import game.search.VideoStatus
import app.util2.Logger2

/**
 * 广点通广告 Binding
 */
object GdtAdBinding {

    /**
     * Prefix for every log line in this object and its nested listeners, so one filter catches the
     * whole binding flow.
     */
    private const val logTag = "AdvertViewBindingAdapter-GDTAdCustomContainer"

    /**
     * With requireAll = false, data binding calls this adapter when any subset of the attributes
     * is set and passes null for the rest. showImageAd returns early unless both the poster id and
     * the ad are present.
     */
    @BindingAdapter(value = ["imagePosterId", "ad", "imageClickCommand"], requireAll = false)
    @JvmStatic
    fun NativeAdContainer.setAdvertImageClickCommand(
        imagePosterId: Int?,
        ad: NativeUnifiedADData?,
        imageClickCommand: Pair2<AdEventType, Map<String, String>>?
    ) {
        Logger2.i(
            "$logTag GDTAdCustomContainer ,setAdvertImageClickCommand, ad is $ad, imagePosterId is $imagePosterId，imageClickCommand is $imageClickCommand"
        )
        showImageAd(this, imagePosterId, ad, imageClickCommand)
    }

    @BindingAdapter(
        value = ["mediaViewId", "ad", "videoOption", "videoStatusCommand"], requireAll = false
    )
    @JvmStatic
    fun NativeAdContainer.setMediaView(
        mediaViewId: Int?,
        ad: NativeUnifiedADData?,
        videoOption: VideoOption?,
        videoStatusCommand: Pair2<VideoStatus, Map<String, String>>?
    ) {
        Logger2.d(
            "$logTag,setMediaView mediaViewId is $mediaViewId, ad is $ad, videoStatusCommand is $videoStatusCommand"
        )
        // The rounded clipping is applied before the null check, so the container stays rounded
        // even when there is nothing to bind.
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 8 dp converted to pixels each time the outline is requested; at
                // density 3.0 this gives 24 px corners over the view's current size.
                val radius = resources.displayMetrics.density * 8
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }

        // If either the view id or the ad is missing, nothing is bound and no listener is
        // attached.
        if (mediaViewId == null || ad == null) {
            return
        }
        showVideoAd(this, mediaViewId, ad, videoOption, videoStatusCommand)
    }

    @BindingAdapter(
        value = ["gdtImagePosterId", "gdtMediaViewId", "adDataCustomConfig", "adData"], requireAll = false
    )
    @JvmStatic
    fun NativeAdContainer.setNativeAdView(
        imagePosterId: Int?,
        mediaViewId: Int?,
        adDataCustomConfig: SplashAdParams?,
        adData: NativeUnifiedADData?
    ) {
        // The config's reportParamsProvider receives video status events and its paramsProvider
        // receives image events; both are null when the config is null.
        val videoStatusCommand = adDataCustomConfig?.reportParamsProvider
        val videoOption = VideoOption.Builder()
            .setAutoPlayPolicy(adDataCustomConfig?.loaderExtras?.autoPolicy ?: 0).build()
        val imageStatusCommand = adDataCustomConfig?.paramsProvider
        Logger2.w(
            "$logTag,setNativeAdView , imagePosterId is $imagePosterId,mediaViewId is $mediaViewId, imageStatusCommand is $imageStatusCommand"
        )
        // Show types other than those handled below fall through the when and are not bound.
        if (adData == null) return
        // show types 1 and 19 are shown as image ads, 3 as video ads
        when (adData.adShowType) {
            1, 19 -> {
                showImageAd(this, imagePosterId, adData, adDataCustomConfig?.paramsProvider)
            }

            // A null mediaViewId reaches showVideoAd, which returns before binding.
            3 -> {
                showVideoAd(this, mediaViewId, adData, videoOption, videoStatusCommand)
            }
        }
    }


    private fun showImageAd(
        viewContainer: NativeAdContainer,
        imagePosterId: Int?,
        ad: NativeUnifiedADData?,
        imageClickCommand: Pair2<AdEventType, Map<String, String>>?
    ) {
        if (imagePosterId == null || ad == null) {
            return
        }
        // Because the lookup is scoped to the container, the poster id must belong to a view
        // inside this container.
        val imagePoster = viewContainer.findViewById<ImageView>(imagePosterId)
        Logger2.d("$logTag,showImageAd imagePoster is $imagePoster")
        val clickableViews = HashMap<View, Int>()
        // The poster is registered as clickable only for show types 1 and 19; for any other type
        // the map stays empty and the poster gets no click binding.
        if (ad.adShowType == 1 || ad.adShowType == 19) {
            clickableViews[imagePoster] = 3
        }
        // The application context is passed instead of the view's context. The event listener is
        // set only after binding.
        ad.bindAdToView(viewContainer.context.applicationContext, viewContainer, null, clickableViews)
        ad.setNativeAdEventListener(GdtImageAdListener(ad, imageClickCommand))
    }

    private fun showVideoAd(
        viewContainer: NativeAdContainer,
        mediaViewId: Int?,
        ad: NativeUnifiedADData,
        videoOption: VideoOption?,
        videoStatusCommand: Pair2<VideoStatus, Map<String, String>>?
    ) {
        Logger2.d("$logTag,showVideoAd ")
        if (mediaViewId == null) {
            return
        }
        val mediaView = viewContainer.findViewById<MediaView>(mediaViewId)
        val clickableViews = mutableMapOf<View, Int>()
        // Only show type 3 gets its MediaView bound with the video option and a GdtMediaListener.
        // Every call, whatever the type, binds the container and attaches a GdtVideoAdListener.
        if (ad.adShowType == 3) {
            ad.bindAdToView(mediaView.context.applicationContext, viewContainer, null, clickableViews)
            ad.bindMediaView(mediaView, videoOption, GdtMediaListener(videoStatusCommand))
        }
        ad.bindAdToView(mediaView.context.applicationContext, viewContainer, null, clickableViews)
        ad.setNativeAdEventListener(GdtVideoAdListener(ad, videoStatusCommand))
    }

    /**
     * Reports clicks, exposures and errors of an image ad to imageClickCommand. Clicks and
     * exposures carry the ad title and its show type as a string, for example "type" to "19".
     * Status changes are only logged.
     */
    class GdtImageAdListener(
        private val ad: NativeUnifiedADData, private val imageClickCommand: Pair2<AdEventType, Map<String, String>>?
    ) : NativeADEventListener {

        override fun onADClicked() {
            Logger2.i("$logTag, onAdClicked")
            imageClickCommand?.b(
                AdEventType.CLICK, mapOf(
                    "title" to ad.title,
                    "type" to ad.adShowType.toString()
                )
            )
        }

        override fun onADError(error: AdError?) {
            Logger2.i(
                "$logTag,onAdError , error is $error "
            )
            // With a null error the templates produce the text "null" for both codes, so the map
            // always has both keys.
            imageClickCommand?.b(
                AdEventType.ERROR, mapOf("errorCode" to "${error?.errorCode}", "subErrorCode" to "${error?.subErrorCode}")
            )
        }

        override fun onADExposed() {
            Logger2.i("$logTag,onAdExpose,title is ${ad.title}")
            imageClickCommand?.b(
                AdEventType.EXPOSE, mapOf(
                    "title" to ad.title,
                    "type" to ad.adShowType.toString()
                )
            )
        }

        override fun onADStatusChanged() {
            Logger2.i("$logTag,onAdStatusChanged")
        }

    }

    /**
     * Turns each video playback callback into the matching VideoStatus with an empty map. Errors
     * carry errorCode and subErrorCode, video clicks are only logged, and the loaded duration is
     * not forwarded.
     */
    class GdtMediaListener(
        private val videoStatusCommand: Pair2<VideoStatus, Map<String, String>>?
    ) : NativeADMediaListener {
        override fun onVideoClicked() {
            Logger2.i("$logTag,onVideoClicked--")
        }

        override fun onVideoCompleted() {
            Logger2.i("$logTag,onVideoCompleted--")
            videoStatusCommand?.b(VideoStatus.COMPLETED, emptyMap())
        }

        override fun onVideoError(error: AdError) {
            Logger2.i(
                "$logTag,onVideoError--,error code is ${error.errorCode}, msg is ${error.errorMsg}"
            )
            videoStatusCommand?.b(
                VideoStatus.ERROR, mapOf("errorCode" to "${error.errorCode}", "subErrorCode" to "${error.subErrorCode}")
            )
        }

        override fun onVideoInit() {
            Logger2.i("$logTag,onVideoInit--")
            videoStatusCommand?.b(VideoStatus.INIT, emptyMap())
        }

        override fun onVideoLoaded(videoDuration: Int) {
            Logger2.i("$logTag,onVideoLoaded--")
            videoStatusCommand?.b(VideoStatus.LOADED, emptyMap())
        }

        override fun onVideoLoading() {
            Logger2.i("$logTag,onVideoLoading--")
            videoStatusCommand?.b(VideoStatus.LOADING, emptyMap())
        }

        override fun onVideoPause() {
            Logger2.i("$logTag,onVideoPause--")
            videoStatusCommand?.b(VideoStatus.PAUSE, emptyMap())
        }

        override fun onVideoReady() {
            Logger2.i("$logTag,onVideoReady--")
            videoStatusCommand?.b(VideoStatus.READY, emptyMap())
        }

        override fun onVideoResume() {
            Logger2.i("$logTag,onVideoResume--")
            videoStatusCommand?.b(VideoStatus.RESUME, emptyMap())
        }

        override fun onVideoStart() {
            Logger2.i("$logTag,onVideoStart--")
            videoStatusCommand?.b(VideoStatus.START, emptyMap())
        }

        override fun onVideoStop() {
            Logger2.i("$logTag,onVideoStop--")
            videoStatusCommand?.b(VideoStatus.STOP, emptyMap())
        }
    }

    /**
     * Reports ad-level events of a video ad as VideoStatus values. Unlike the image listener,
     * clicks and exposures send an empty map, and only errors carry codes.
     */
    class GdtVideoAdListener(
        private val ad: NativeUnifiedADData,
        private val videoStatusCommand: Pair2<VideoStatus, Map<String, String>>?
    ) : NativeADEventListener {
        override fun onADClicked() {
            Logger2.i("$logTag, onAdClicked")
            videoStatusCommand?.b(
                VideoStatus.CLICK, emptyMap()
            )
        }

        override fun onADError(error: AdError?) {
            Logger2.i(
                "$logTag,onAdError , error is $error "
            )
            videoStatusCommand?.b(
                VideoStatus.ERROR, mapOf("errorCode" to "${error?.errorCode}", "subErrorCode" to "${error?.subErrorCode}")
            )
        }

        override fun onADExposed() {
            Logger2.i("$logTag,onAdExpose,title is ${ad.title}")
            videoStatusCommand?.b(
                VideoStatus.EXPOSE, emptyMap()
            )
        }

        override fun onADStatusChanged() {
            Logger2.i("$logTag,onAdStatusChanged")
        }

    }

}
