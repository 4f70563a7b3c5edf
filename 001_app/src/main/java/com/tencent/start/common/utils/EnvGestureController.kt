/*
 * Watches a stream of touch events for a two-finger spread and opens the advanced-settings flow at
 * most once per gesture. processGesture must receive every MotionEvent of a sequence in order.
 * DOWN and UP reset the pointer count and the once-flag, POINTER_DOWN records the baseline
 * distance between the first two pointers, and MOVE compares the current distance with that
 * baseline. When the growth passes SPACING_GAP, doActionAfterZoom builds settings from the
 * activity's view model and hands them to DebugAppSetting.advanceSettings.
 */
package com.tencent.start.common.utils

import android.view.MotionEvent
import app.client.main.framework.data.advance.AdvanceService
import app.util2.Logger2 as AppLogger
import com.tencent.start.sdk.StartCGSettings
import com.tencent.start.ui.StartBaseActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.sqrt

/**
 * 双指张开，间距增加超过阈值时打开高级设置
 */
class EnvGestureController : KoinComponent {

    companion object {
        private const val TAG = "EnvGestureController"

        /**
         * Measured in MotionEvent coordinate units. With a baseline of 300, a distance of 501
         * triggers (201 > 200), but 500 does not.
         */
        private const val SPACING_GAP = 200
    }

    /**
     * Set on the first trigger and cleared only on ACTION_DOWN or ACTION_UP, so repeated MOVE
     * events past the threshold fire only once per gesture.
     */
    private var mHasCheck = false

    /**
     * Number of pointers currently down; MOVE events are ignored below 2.
     */
    private var mTouchPoint = 0
    private var mLastTouchSpace = 0f

    fun processGesture(activity: StartBaseActivity, event: MotionEvent?) {
        if (event == null) return

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // 第一个触点按下
                mTouchPoint = 1
                mHasCheck = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 又一个触点按下
                // 初始化双指之间距离
                mLastTouchSpace = spacing(event)
                mTouchPoint++
            }
            MotionEvent.ACTION_MOVE -> {
                if (mTouchPoint < 2) return
                val space = spacing(event)
                // The baseline is fixed at POINTER_DOWN, so a slow spread adds up across many MOVE
                // events.
                if (space - mLastTouchSpace > SPACING_GAP) {
                    doActionAfterZoom(activity)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // 非最后一个触点抬起
                mTouchPoint--
            }
            MotionEvent.ACTION_UP -> {
                // 最后一个触点抬起，重置
                mTouchPoint = 0
                mHasCheck = false
            }
        }
    }

    private fun doActionAfterZoom(activity: StartBaseActivity) {
        AppLogger.info(TAG, "onTouchEvent ZoomOut.")
        if (!mHasCheck) {
            mHasCheck = true
            AppLogger.info(TAG, "onTouchEvent ZoomOut, and doAction.")
            val config = activity.getViewModel()
            val advanceService = get<AdvanceService>()
            val settings = StartCGSettings()
            DebugAppSetting.advanceSettings(activity, advanceService, config,
                    config.getGameInfo(), config.getPlayInfo(), settings)
        }
    }

    /**
     * Returns the straight-line distance between pointer indexes 0 and 1, so dx 3 and dy 4 give 5.
     * It returns 0 when fewer than two pointers are down or when reading a coordinate throws.
     */
    private fun spacing(event: MotionEvent): Float {
        val count = event.pointerCount
        if (count > 1) {
            try {
                val x = event.getX(0) - event.getX(1)
                val y = event.getY(0) - event.getY(1)
                return sqrt(x * x + y * y)
            } catch (e: Exception) {
                AppLogger.error(TAG, "catch Exception throw by spacing.", e)
            }
        }
        AppLogger.info(TAG, "spacing count: $count")
        return 0F
    }
}
