/*
 * Shows an inflated layout as an overlay window through WindowManager and removes it after
 * duration milliseconds. The view, params, handler and timestamp live in the companion object, so
 * every instance shares one overlay. makeToast adds the view when none exists and posts SHOW; SHOW
 * schedules HIDE after the delay, and HIDE calls remove, which clears the view so the next call
 * builds a new one.
 */
package com.tencent.start.common.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

/**
 * Toast自动显示时常
 */
class CustomToastDuration(val context: Context, val layoutId: Int, val duration: Int) {

    companion object {
        /**
         * Shared across all instances: at most one overlay view exists at a time.
         */
        private var view: View? = null
        private lateinit var params: WindowManager.LayoutParams
        private var handler: Handler? = null
        private var mLastTime = 0L
        private var mWindowManager: WindowManager? = null
        const val SHOW = 0
        const val HIDE = 1
    }

    /**
     * 构造Toast视图
     */
    fun makeToast() : CustomToastDuration {
        if (handler == null) {
            // Created once, on the calling thread's Looper; its callback captures the duration of
            // the instance that first created it, and later instances reuse that handler.
            handler = Handler(
                Handler.Callback { msg ->
                    when (msg.what) {
                        SHOW -> {
                            msg.target.sendEmptyMessageDelayed(HIDE, duration.toLong())
                        }
                        HIDE -> {
                            remove()
                        }
                    }
                    false
                })
        }
        val currentTime = System.currentTimeMillis()
        // 如果视图还未添加
        if (view == null) {
            // 1 初始化视图
            mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            view = LayoutInflater.from(context).inflate(layoutId, null)
            // The window is non-focusable, so key input keeps going to the window underneath.
            params = WindowManager.LayoutParams()
                .apply {
                    // 2 设置属性
                    type =
                        WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                    format = PixelFormat.RGBA_8888
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                }
            // 3 显示视图
            show()
            handler?.sendEmptyMessage(SHOW)
            mLastTime = currentTime
        } else {
            // 如果视图仍在显示时长内，则重新计时
            if (currentTime - mLastTime < duration) {
                handler?.removeMessages(HIDE)
                handler?.sendEmptyMessage(SHOW)
                mLastTime = currentTime
            }
        }
        return this
    }

    /**
     * 显示视图
     */
    fun show() {
        // 如果视图成功创建，则添加
        val currentView = view
        if (currentView != null && null != mWindowManager) {
            mWindowManager!!.addView(currentView, params)
        }
    }

    /**
     * 移除视图
     */
    fun remove() {
        val currentView = view
        if (currentView != null) {
            // 如果view已经添加
            if (currentView.isAttachedToWindow) {
                try {
                    // 移除
                    if (null != mWindowManager) {
                        mWindowManager!!.removeViewImmediate(view)
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Cleared even when the window removal fails or is skipped, so makeToast inflates a fresh
        // view next time.
        view = null
    }
}
