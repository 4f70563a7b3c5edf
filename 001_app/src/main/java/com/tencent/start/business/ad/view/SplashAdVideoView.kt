/*
 * Shows a splash video ad with a skip countdown and lets the user leave it by skipping, tapping or
 * swiping up. Everything is driven by setStartAd: it binds the ad's content, loads the video,
 * starts a one-second countdown that writes into viewItem.jumpText, wires the skip, click and
 * swipe handlers, and then plays the video. The skip, click, swipe and countdown-end paths each
 * report to adListener and then call destroy, which stops the animation, countdown and video on
 * the main thread. Touches reach the gesture detector only after setStartAd has created it.
 */
package com.tencent.start.business.ad.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.base.common.binding.DelegateCommand
import com.tencent.start.base.common.handler.AppHandlers
import com.tencent.start.business.ad.data.StartAd
import com.tencent.start.business.ad.data.StartSplashAd
import com.tencent.start.business.ad.listener.StartAdListener
import com.tencent.start.business.ad.viewmodel.SplashAdVideoItem
import com.tencent.start.common.view.StartAnimView
import com.tencent.start.common.view.video.StartVideoView
import com.tencent.start.databinding.LayoutStartSplashAdVideoViewBinding
import f.m.a.j_2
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

@SuppressLint("ViewConstructor")
class SplashAdVideoView constructor(context: Context) :
        StartAdBaseView<StartSplashAd>(context) {

    private val TAG = "SplashAdVideoView"

    private val DEFAULT_COUNT_TIME = 5

    private val binding: LayoutStartSplashAdVideoViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_start_splash_ad_video_view, this, true)

    private val viewItem = SplashAdVideoItem()

    private val animMoveSplashView: StartAnimView

    private val videoView: StartVideoView

    var adListener: StartAdListener<StartAd>? = null

    private var detector: GestureDetectorCompat? = null

    /**
     * Reports an upward swipe to the given listener once the finger has travelled far enough
     * vertically.
     */
    inner class AdGestureListener(private val listener: OnFlingListener) : GestureDetector.SimpleOnGestureListener() {

        private val minFlingDistance = 200

        private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

        /**
         * The required distance is the larger of 200 px and the system touch slop; with a slop of
         * 24 px it stays 200.
         */
        private val flingDistance: Int = Math.max(minFlingDistance, touchSlop)

        override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
        ): Boolean {
            if (e1 != null && e2 != null) {
                // Screen y grows downward, so a positive start-minus-end value means an upward
                // swipe; for example, 900 to 650 gives 250, which passes the 200 threshold.
                if (e1.y - e2.y > flingDistance) {
                    listener.onFling()
                    return true
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Claiming the down event is what makes the detector keep receiving the move and up events
         * of the gesture; without it onFling would never fire.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }
    }

    @SuppressLint("SetTextI18n")
    private var countDownJob: Job? = null

    init {
        binding.viewItem = viewItem

        animMoveSplashView = binding.imgMoveCloseAd

        videoView = binding.startVideoView
    }

    /**
     * The label is set before the countdown starts, and onTick then rewrites it every second as
     * the skip text followed by the seconds left.
     */
    private fun setCountdown() {
        val jumpText = resources.getString(R.string.splash_ad_jump)
        viewItem.jumpText.set(jumpText + " " + ad?.countDownTime)

        ad?.let {

            // Falls back to 5 seconds when the ad gives no count.
            val countTime = if (ad?.countDownTime != null) ad!!.countDownTime!!.toInt() else DEFAULT_COUNT_TIME

            // Inside let, it refers to the ad, so the start and end callbacks pass the ad itself
            // to the listener. On finish, destroy also runs.
            countDownJob = countDownCoroutines(
                    total = countTime,
                    scope = MainScope(),
                    onTick = {
                        viewItem.jumpText.set("$jumpText $it")
                    },
                    onStart = {
                        j_2.a(TAG + ",count time start")
                        adListener?.onAdCountDownStart(it)
                    },
                    onFinish = {
                        j_2.a(TAG + ",count time end")
                        adListener?.onAdCountDownEnd(it)
                        destroy()
                    })
        }

    }

    private fun setClickCommand(command: DelegateCommand?) {
        command?.run {
            viewItem.clickCommand.set(this)
        }
    }

    /**
     * A null listener leaves detector null, so onTouchEvent falls back to default handling.
     */
    private fun setFlingListener(listener: OnFlingListener?) {
        listener?.run {
            val gestureListener = AdGestureListener(this)
            detector = GestureDetectorCompat(context, gestureListener)
        }
    }

    private fun setJumpCommand(command: DelegateCommand?) {
        command?.run {
            viewItem.jumpCommand.set(command)
        }
    }

    /**
     * The base class is updated first, and the video source is set before the countdown and
     * handlers. Playback starts last, so it begins only after every exit path is wired.
     */
    override fun setStartAd(ad: StartSplashAd) {
        super.setStartAd(ad)

        viewItem.content.set(ad.content)

        j_2.c(TAG + ",set StartAd resourcePath is " + ad.resourcePath)

        videoView.setVideoResource(ad.resourcePath)

        setCountdown()

        setFlingListener(object : OnFlingListener {
            override fun onFling() {
                // 手势上滑
                adListener?.onAdFlingUp(ad)
                destroy()
            }
        })


        setJumpCommand(DelegateCommand {
            // 跳过点击
            j_2.a(TAG + ",initSplashAdClick click splash ad")
            adListener?.onAdSkip(ad)
            destroy()
        })

        setClickCommand(DelegateCommand {
            adListener?.onAdClick(ad)
            destroy()
        })

        j_2.a(TAG + " setVideoAdResource, start play video")
        playSplashAdVideo()
    }

    private fun playSplashAdVideo() {
        videoView.visibility = View.VISIBLE
        videoView.start(true);
    }

    /**
     * Posting to the main handler lets this run safely from any caller. Cancelling the job makes
     * the flow complete with a cancellation cause, so onFinish is not called again.
     */
    private fun destroy() {
        AppHandlers.mainHandler().post {
            // 让动画停止播放
            animMoveSplashView.stopAnimation()
            countDownJob?.cancel()
            videoView.stop()
            videoView.setOnCompletionListener(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    /**
     * The detector's own result is returned when it exists, so onDown's true keeps the gesture
     * stream coming.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return detector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * Counts total, total-1, …, 1, calling onTick once per second, and calls onFinish only on
     * normal completion. A total of 0 or less emits nothing and finishes at once.
     */
    private fun countDownCoroutines(
            total: Int,
            scope: CoroutineScope,
            onTick: (Int) -> Unit,
            onStart: (() -> Unit)? = null,
            onFinish: (() -> Unit)? = null
    ): Job {
        // The emission and the delays run on Dispatchers.IO because of flowOn. The operators after
        // flowOn (onStart, onEach and onCompletion) run in the collecting scope, here MainScope,
        // so UI updates stay on the main thread.
        return flow {
            for (i in total downTo 1) {
                emit(i)
                // The delay comes after each emit, so with a total of 5 the ticks show 5 down to 1
                // and onFinish fires about 5 seconds after the start.
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
                .onStart { onStart?.invoke() }
                .onCompletion { cause -> if (cause == null) onFinish?.invoke() }
                .onEach { onTick.invoke(it) }
                .launchIn(scope)
    }

    /**
     * Callback invoked by AdGestureListener when an upward swipe passes the distance threshold.
     */
    interface OnFlingListener {
        fun onFling()
    }
}
