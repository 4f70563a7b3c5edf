/*
 * Shows a splash ad image with a second-by-second countdown caption and reports the ad's events to
 * a listener. setStartAd passes the image URL to a ShareStateModel bound into the inflated layout.
 * It also installs an upward-fling detector, starts the countdown and binds two click commands.
 * The countdown is a flow whose start reports exposure and whose normal end reports dismissal. A
 * fling, either command or onDestroy calls release, which stops the close animation and cancels
 * the countdown so no dismissal follows.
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
import app.util2.Logger2
import app.ui.binding.SplashAdBinding2 as SplashAdImageBinding
import app.viewmodel.ShareStateModel
import ad.model.SplashAd
import ad.model.StartSplashAd
import com.tencent.start.AppResources
import com.tencent.start.common.view.StartAnimView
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
import kotlin.math.max

class SplashAdImageView(context: Context) : BaseAdView<StartSplashAd>(context) {
    private val logTag = "SplashAdImageView"

    /**
     * Seconds counted when the ad's countdownText is missing or not an integer.
     */
    private val defaultDuration = 5
    private val binding: SplashAdImageBinding
    private val viewModel: ShareStateModel
    private val closeAdView: StartAnimView
    /**
     * Kept so release can cancel the running countdown.
     */
    private var countDownJob: Job? = null
    /**
     * Stays null until setStartAd runs; onTouchEvent falls back to default handling while it is
     * null.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    private var adListener: LoadCallback<SplashAd>? = null

    /**
     * The layout is attached to this view, and binding.data is the model whose title, subtitle,
     * primaryItem and secondaryItem fields drive it.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            AppResources.LayoutIds.splashAdImageView, this, true
        )
        viewModel = ShareStateModel()
        closeAdView = binding.imgMoveCloseAd
        binding.data = viewModel
    }

    override fun setStartAd(ad: StartSplashAd) {
        super.setStartAd(ad)
        viewModel.title.set(ad.imgUrl)
        // The callback captures this ad, reports onAdFling for it, then releases.
        setFlingListener(object : FlingCallback {
            override fun onFling2() {
                Logger2.log("$logTag,onFling , adListener is ${getAdListener()}")
                getAdListener()?.onAdFling(ad)
                release()
            }
        })
        startCountDown()
        setJumpCommand(BindingCommand { onSplashClick(ad) })
        setClickCommand(BindingCommand {
            onSkipClick(ad)
        })
    }

    interface FlingCallback {
        fun onFling2()
    }

    inner class FlingGestureListener internal constructor(
        private val listener: FlingCallback
    ) : GestureDetector.SimpleOnGestureListener() {
        private val minFlingDistance = 200
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        /**
         * The threshold is 200 pixels, or the touch slop if that is larger.
         */
        private val flingDistance = max(200, touchSlop)

        /**
         * Returning true on the down event keeps the rest of the gesture coming to this detector,
         * because onTouchEvent returns this result.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        // An upward swipe longer than the threshold counts as a fling
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A positive difference means the finger moved up: starting at y 900 and ending at y
            // 650 gives 250, which passes a 200 threshold. Horizontal movement and velocity are
            // ignored.
            return if (e1 != null && (e1.y - e2.y > flingDistance)) {
                listener.onFling2()
                true
            } else {
                super.onFling(e1, e2, velocityX, velocityY)
            }
        }
    }


    /**
     * For time 3 this emits 3, 2 and 1 one second apart and completes about three seconds after
     * starting. A time of zero or less emits nothing, so the end callback follows the start
     * callback at once.
     */
    fun countDownCoroutines(
        time: Int,
        coroutineScope: CoroutineScope,
        countCallback: (Int) -> Unit,
        startCountCallback: (() -> Unit)? = null,
        endCountCallback: (() -> Unit)? = null,
    ): Job {
        return flow {
            var startTime = time
            while (startTime > 0) {
                emit(startTime)
                delay(1000)
                startTime--
            }
        }.flowOn(Dispatchers.IO)
            .onStart {
                startCountCallback?.invoke()
            }.onCompletion { cause ->
                // A cancelled job (release() after a skip, click or fling) does not end the count.
                if (cause == null) endCountCallback?.invoke()
            }.onEach {
                countCallback(it)
            }.launchIn(coroutineScope)
    }

    private fun release() {
        closeAdView.stopAnim()
        // Cancellation reaches onCompletion with a non-null cause, so onAdDismissed is not
        // reported.
        countDownJob?.cancel()
    }

    fun startCountDown() {
        val hint = resources.getString(com.tencent.start.AppResources.ColorIds.splashAdCountdownHint)
        viewModel.subtitle.set("$hint ${ad?.countdownText}")
        ad?.let { currentAd ->
            val realCount = ad?.countdownText?.toIntOrNull() ?: defaultDuration
            // A new MainScope is created for each countdown, and the returned job is the only
            // handle kept to it.
            countDownJob = countDownCoroutines(
                realCount,
                MainScope(),
                { updateCountText(hint, it) },
                { onCountStart(currentAd) },
                { onCountEnd(currentAd) },
            )
        }
    }

    private fun updateCountText(hint: String?, it: Int) {
        viewModel.subtitle.set("$hint $it")
    }

    private fun onCountEnd(ad: StartSplashAd) {
        Logger2.d("$logTag,count time end")
        adListener?.onAdDismissed(ad)
    }

    private fun onCountStart(ad: StartSplashAd) {
        Logger2.d("$logTag,count time start")
        adListener?.onAdExpose(ad)
    }

    /**
     * Bound as the primary item: it reports onAdSkip, then releases.
     */
    private fun onSplashClick(ad: StartSplashAd) {
        Logger2.d("$logTag,initSplashAdClick click splash ad")
        adListener?.onAdSkip(ad)
        release()
    }

    /**
     * Bound as the secondary item: it reports onAdClick, then releases.
     */
    private fun onSkipClick(ad: StartSplashAd) {
        adListener?.onAdClick(ad)
        release()
    }

    /**
     * A null command leaves the previously bound item in place.
     */
    private fun setClickCommand(bindingCommand: BindingCommand?) {
        bindingCommand?.let {
            viewModel.secondaryItem.set(it)
        }
    }

    private fun setFlingListener(flingCallback: FlingCallback?) {
        flingCallback?.let {
            val gestureListener = FlingGestureListener(it)
            gestureDetector = GestureDetectorCompat(context, gestureListener)
        }
    }

    private fun setJumpCommand(bindingCommand: BindingCommand?) {
        bindingCommand?.let {
            viewModel.primaryItem.set(it)
        }
    }

    fun getAdListener(): LoadCallback<SplashAd>? {
        return adListener
    }

    fun setAdListener(loadCallback: LoadCallback<SplashAd>?) {
        adListener = loadCallback
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * Once a detector exists, its result alone decides whether the event is consumed, and
     * super.onTouchEvent is not called.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        val gestureDetector = gestureDetector
        if (gestureDetector == null) {
            result = super.onTouchEvent(event)
        } else {
            result = gestureDetector.onTouchEvent(event)
        }
        return result
    }
}
