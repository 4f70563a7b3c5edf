/*
 * Plays a locally stored splash video ad with a countdown caption, an upward-swipe gesture and two
 * bound click commands, and reports each outcome to adListener. setStartAd drives everything: it
 * stores the ad, loads the video, starts a per-second countdown, wires the skip, click and swipe
 * actions, and shows the video. The countdown reports exposure when it starts and dismissal when
 * it runs out. Every ending path (countdown end, skip, click, swipe or host-activity destroy)
 * posts releaseResources to the main thread, which stops the animation, cancels the countdown and
 * releases the video.
 */
package ad.splash

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import app.callback.LoadCallback
import app.download2.MainThreadUtils
import app.ui.binding.SplashAdBinding
import app.viewmodel.ShareFieldsModel
import app.util2.Logger2
import ad.model.SplashAd
import ad.model.StartSplashAd
import com.tencent.start.AppResources
import com.tencent.start.common.view.StartAnimView
import com.tencent.start.common.view.video.StartVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SplashAdVideoView constructor(context: Context) : BaseAdView<StartSplashAd>(context) {
    private val tag = "SplashAdVideoView"

    private var gestureDetector: GestureDetectorCompat? = null
    private var countDownJob: Job? = null
    private val countDownSeconds = 5
    private val binding: SplashAdBinding =
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), AppResources.LayoutIds.view_splash_ad_video, this, true)
    private val viewModel = ShareFieldsModel()
    private val moveCloseAdView: StartAnimView = binding.imgMoveCloseAd
    private val videoView: StartVideoView = binding.startVideoView
    var adListener: LoadCallback<SplashAd>? = null

    init {
        binding.viewModel = viewModel
    }

    /**
     * super.setStartAd must run first, because startCountDown reads the countdown text from the
     * stored ad field and does nothing while that field is null.
     */
    override fun setStartAd(ad: StartSplashAd) {
        super.setStartAd(ad)
        viewModel.title.set(ad.imgUrl)
        Logger2.info("$tag,set StartAd resourcePath is ${ad.localResourcePath}")
        videoView.setVideoResource(ad.localResourcePath)
        startCountDown()
        setFlingListener(object : SwipeListener {
            override fun onSwipe() {
                adListener?.onAdFling(ad)
                scheduleRelease()
            }
        })
        setJumpCommand(BindingCommand {
            onJumpClick(ad)
        })
        setClickCommand(BindingCommand {
            onAdClick(ad)
        })
        Logger2.d("$tag setVideoAdResource, start play video")
        showVideo()
    }

    /**
     * Emits countdown, countdown-1, and so on down to 1, one second apart: for example, 3 gives
     * ticks 3, 2, 1 and completion about 3 s later. A value of 0 or less emits nothing and
     * completes at once, so dismissal follows exposure right away. Cancelling the returned job
     * ends the flow with a non-null cause, so a cancelled countdown never calls
     * onCompleteCallback.
     */
    private fun runCountDown(
        countdown: Int,
        scope: CoroutineScope,
        onTick: ((now: Int) -> Unit),
        onStartCallback: (() -> Unit)? = null,
        onCompleteCallback: (() -> Unit)? = null
    ): Job {
        return flow<Int> {
            var currentTime = countdown
            while (currentTime > 0) {
                emit(currentTime)
                delay(1000)
                currentTime -= 1
            }
        }.flowOn(Dispatchers.IO) // 在IO线程(或其它)执行emit
            .onStart {
                // This runs in the launching scope before the first value is emitted, so exposure
                // is reported before the first tick reaches the caption.
                onStartCallback?.invoke()
            }
            .onCompletion { cause ->
                if (cause == null) onCompleteCallback?.invoke()
            }
            .onEach {
                onTick(it) // 确保onTick执行在主线程
            }
            .launchIn(scope)
    }

    /**
     * Posting moves the release to a later main-thread message instead of running it inside the
     * callback that triggered it; several triggers can each post their own release.
     */
    private fun scheduleRelease() {
        MainThreadUtils.getMainHandler().post(Runnable {
            releaseResources()
        })
    }

    private fun releaseResources() {
        moveCloseAdView.stopAnim()
        countDownJob?.cancel()
        videoView.releaseResources()
        videoView.setOnCompletionListener(null)
    }

    private fun startCountDown() {
        val title = resources.getString(AppResources.ColorIds.splash_ad_countdown_prefix)
        // The caption shows the raw countdown text until the first tick replaces it with the
        // numeric value.
        viewModel.caption.set("$title ${ad?.countdownText}")
        ad?.let {
            // Null or non-numeric text falls back to 5 seconds.
            var time: Int = ad?.countdownText?.let { s ->
                s.toIntOrNull()
            } ?: countDownSeconds
            // MainScope runs on the main dispatcher, so onTick updates the caption on the main
            // thread. Inside these lambdas `it` refers to the ad from ad?.let, not to a tick
            // value.
            countDownJob = runCountDown(time,
                MainScope(),
                onTick = {
                    updateCountText(title, it)
                },
                onStartCallback = {
                    onCountDownStart(it)
                },
                onCompleteCallback = {
                    onCountDownEnd(it)
                }
            )
        }
    }

    private fun updateCountText(title: String, it: Int) {
        viewModel.caption.set("$title $it")
    }

    private fun onCountDownStart(ad: StartSplashAd) {
        Logger2.d("$tag,count time start")
        adListener?.onAdExpose(ad)
    }

    private fun onCountDownEnd(ad: StartSplashAd) {
        Logger2.d("$tag,count time end")
        adListener?.onAdDismissed(ad)
        scheduleRelease()
    }

    private fun onJumpClick(ad: StartSplashAd) {
        Logger2.d("$tag,initSplashAdClick click splash ad")
        adListener?.onAdSkip(ad)
        scheduleRelease()
    }

    private fun onAdClick(ad: StartSplashAd) {
        adListener?.onAdClick(ad)
        scheduleRelease()
    }

    /**
     * A null command is ignored, which leaves any earlier command in the view model.
     */
    private fun setClickCommand(clickComman: BindingCommand?) {
        clickComman?.let {
            viewModel.secondaryItem.set(clickComman)
        }
    }

    private fun setFlingListener(swipeListener: SwipeListener?) {
        swipeListener?.let {
            val detector = SwipeGestureListener(swipeListener)
            gestureDetector = GestureDetectorCompat(getContext(), detector)
        }
    }

    private fun setJumpCommand(pressedCommand: BindingCommand?) {
        pressedCommand?.let {
            viewModel.primaryItem.set(pressedCommand)
        }
    }

    fun showVideo() {
        videoView.visibility = VISIBLE
        videoView.playVideo(true)
    }

    /**
     * Runs on the host activity's ON_DESTROY when the observer was registered, and releases the
     * video even if no ending event happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        scheduleRelease()
    }

    /**
     * Once setStartAd has installed a detector, every touch goes to it and its result is returned,
     * so super.onTouchEvent no longer runs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 使用 Detector 处理 Touch 事件
        return if (gestureDetector == null) {
            super.onTouchEvent(event)
        } else {
            // 处理往上滑动的情景
            gestureDetector!!.onTouchEvent(event)
        }
    }

    interface SwipeListener {
        fun onSwipe()
    }

    inner class SwipeGestureListener(private val listener: SwipeListener) :
        GestureDetector.SimpleOnGestureListener() {
        private val defaultDistance = 200
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        /**
         * A swipe must travel at least 200 px, or the system touch slop if that is larger.
         */
        private val swipeDistance = Math.max(defaultDistance, touchSlop)

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            e1?.let {
                // Only an upward fling counts. For example, a press at y=900 released at y=650
                // moves 250 px, which is more than 200 and triggers onSwipe; velocity is not
                // checked.
                if (it.y - e2.y > swipeDistance) {
                    listener.onSwipe()
                    return true
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Returning true for the down event makes onTouchEvent claim the gesture, so the rest of
         * its events reach the detector, which onFling needs.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }
    }
}
