/*
 * Counts a shared counter down once per second, showing the remaining time in a tip view. When the
 * count ends while the activity's pendingJob is still set, it calls onTimeout. run() sleeps on its
 * own thread and posts each update to the UI.
 */
package com.tencent.start.ui

import app.alerts.runOnUiIfAlive
import android.app.Activity
import android.view.View
import com.tencent.start.AppResources
import kotlin.jvm.internal.Ref
import app.game.wrapper.PlayViewModel as TimeFormatter

/**
 * 长时间无操作提示
 */
class LongTimeNoInputTipsCoroutine(private val countdown: Ref.IntRef,
private val activity: PlayActivity,
private val onTimeout: (()->Unit)?) {

    companion object {
        /**
         * 更新提示内容&倒计时时长
         */
        private fun updateTipCountdown(activity: PlayActivity,
                                       countdown: Ref.IntRef,
                                       uiActivity: Activity)
        {
            //监测是否已经安全退出
            if (activity.pendingJob == null) return

            val tip = activity.getString(
                AppResources.ColorIds.mc,
                TimeFormatter.formatCountdown(activity, countdown.element))
            activity.binding.longTimeNoInputTip.run {
                visibility = View.VISIBLE
                setMessage(tip)
            }
        }
    }

    fun run() {
        // A start value of 0 or less skips the tip entirely and goes straight to the timeout
        // check.
        while (countdown.element>0) {
            // This copies the current value so the posted update shows this tick's number. For
            // example, at 30 the tip reads 30 even though the counter becomes 29 before the UI
            // runs.
            val shown = Ref.IntRef().apply { element = countdown.element }
            activity.runOnUiIfAlive { uiActivity -> updateTipCountdown(activity, shown, uiActivity) }
            Thread.sleep(1000)
            --countdown.element
        }
        // 倒计时结束且尚未退出时回调
        if (activity.pendingJob != null) {
            onTimeout?.invoke()
        }
    }

}
