/*
 * Shows a splash ad image whose skip label counts down once per second and reports the user's
 * response to a StartAdListener. setStartAd binds the image, installs an upward-fling detector,
 * starts the countdown coroutine and sets the skip and click commands on the bound view item.
 * Fling, skip and click each notify the listener and then call destroy(), which stops the close
 * animation and cancels the countdown; onDestroy calls destroy() too.
 */
package com.tencent.start.business.ad.view

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil

import com.tencent.start.R
import com.tencent.start.base.common.binding.DelegateCommand
import com.tencent.start.business.ad.data.StartAd
import com.tencent.start.business.ad.data.StartSplashAd
import com.tencent.start.business.ad.listener.StartAdListener
import com.tencent.start.business.ad.viewmodel.SplashAdImageItem
import com.tencent.start.common.view.StartAnimView
import com.tencent.start.databinding.LayoutStartSplashAdViewBinding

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

/**
 * 开屏广告类型
 */
class SplashAdImageView(context: Context) : StartAdBaseView<StartSplashAd>(context) {
    private val TAG = "SplashAdImageView"

    /**
     * Stays null until setStartAd installs a fling listener; while null, onTouchEvent falls back
     * to the base view's handling.
     */
    private var detector: GestureDetectorCompat? = null
    /**
     * Read only when a callback fires, so it can be assigned after setStartAd; when null, the view
     * still tears down but reports nothing.
     */
    var adListener: StartAdListener<StartAd>? = null
    private val binding: LayoutStartSplashAdViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.layout_start_splash_ad_view, this, true)
    /**
     * Observable fields bound to the layout through setViewItem, so writing image, jumpText or a
     * command updates the view.
     */
    private val viewItem = SplashAdImageItem()
    /**
     * Job returned by launchIn for the running countdown; destroy() cancels it.
     */
    private var countDownJob: Job? = null

    private val animMoveSplashView: StartAnimView

    /**
     * Seconds used when the ad has no countDownTime.
     */
    private val DEFAULT_COUNT_TIME = 5

    init {
        animMoveSplashView = binding.imgMoveCloseAd
        binding.setViewItem(viewItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    private fun destroy() {
        animMoveSplashView.stop()
        countDownJob?.cancel()
    }

    /**
     * 设置Ad，主要用于添加倒计时
     */
    override fun setStartAd(ad: StartSplashAd) {
        super.setStartAd(ad)
        viewItem.image.set(ad.image)
        setFlingListener(object : OnFlingListener {
            override fun onFling() {
                j_2.c(TAG + ",onFling , adListener is $adListener")
                adListener?.onAdFling(ad)
                destroy()
            }
        })
        setCountdown()
        setJumpCommand(DelegateCommand {
            j_2.a(TAG + ",initSplashAdClick click splash ad")
            adListener?.onAdSkip(ad)
            destroy()
        })
        setClickCommand(DelegateCommand {
            adListener?.onAdClick(ad)
            destroy()
        })
    }

    private fun setCountdown() {
        val jumpText = resources.getString(R.string.splash_ad_jump)
        viewItem.jumpText.set("$jumpText ${ad?.countDownTime}")
        ad?.let {
            // A null countDownTime falls back to DEFAULT_COUNT_TIME, which gives 5, 4, 3, 2, 1, 0.
            val countTime = ad?.countDownTime?.toInt() ?: DEFAULT_COUNT_TIME
            countDownJob =
                countDownCoroutines(countTime,
                    MainScope(),
                    onTick = {
                        viewItem.jumpText.set("$jumpText $it")
                    },
                    onStart = {
                        j_2.a(TAG + ",count time start")
                        adListener?.onCountDownStart(it)
                    },
                    onFinish = {
                        j_2.a(TAG + ",count time end")
                        adListener?.onCountDownEnd(it)
                    })
        }
    }

    private fun setFlingListener(listener: OnFlingListener?) {
        listener?.let {
            val a = AdGestureListener(it)
            detector = GestureDetectorCompat(context, a)
        }
    }

    private fun setJumpCommand(command: DelegateCommand?) {
        command?.let {
            viewItem.jumpCommand.set(it)
        }
    }

    private fun setClickCommand(command: DelegateCommand?) {
        command?.let {
            viewItem.clickCommand.set(it)
        }
    }

    /**
     * The detector's result wins whenever one exists; because onDown returns true, it keeps
     * receiving the gesture's moves so onFling can fire.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return detector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    interface OnFlingListener {
        fun onFling()
    }

    inner class AdGestureListener(private val listener: OnFlingListener) :
        GestureDetector.SimpleOnGestureListener() {
        private val minDistance = 200 // 触发操作最小距离
        private val touchSlop: Int
        private val flingThreshold: Int

        init {
            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledTouchSlop
            // With a touch slop of 24 px, this gives max(200, 24) = 200, so the upward travel must
            // exceed 200 px.
            flingThreshold = Math.max(minDistance, touchSlop)
        }

        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            if (e1 != null && e2 != null) {
                // Screen y grows downward, so a positive difference means the finger moved up; a
                // press at y=900 lifted at y=650 gives 250 > 200 and fires. Velocity is ignored.
                if (e1.y - e2.y > flingThreshold) {
                    listener.onFling()
                    return true
                }
            }
            // Sideways, downward or short flings fall through to the default handling and do not
            // notify the listener.
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    /**
     * 倒计时类实现
     * @param total 倒计时最大值
     * @param onTick 当前值的回调
     * @param onFinish 结束值的回调
     * @param scope 协程作用域
     */
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): Job {
        return flow {
            // Emits total+1 values and waits after each one, including 0; total 5 shows 5 to 0 and
            // completes after about 6 seconds.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO) //上游的发射动作在IO线程执行
            .onStart {
                // Runs once before the first value is emitted.
                onStart?.invoke()
            }
            .onCompletion { cause ->
                // A cancelled job (destroy() after a skip, click or fling) does not end the count.
                if (cause == null) onFinish?.invoke()
            }
            .onEach {
                // Each emitted second is passed to onTick, which rewrites the skip label.
                onTick.invoke(it)
            }
            .launchIn(scope)  //指定在哪个协程中运行流
    }
}
