/*
 * Performs one tick of the launch progress bar on the UI thread, updating counters held by its
 * ProgressTimerTask so they persist between ticks. Below max, the bar advances by step. At max,
 * and only in the last step action, each tick adds a fixed 100 to the timeout counter and
 * refreshes the loading dots every 1000. Reaching the timeout stops the timer and the game.
 */
package com.tencent.start.uicomponent.activity

import android.widget.TextView
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.util.LogUtil

class ProgressRunnable(private val task: ProgressTimerTask) : Runnable {
    
    override fun run() {
        task.activity.apply {
            // 当进度条遇到暂停的情况，直接返回，不执行动作
            if (progressPaused) {
                return
            }

            // The check comes before the increment, so pos can overshoot max: with pos 95, step 10
            // and max 100, it ends at 105.
            if (task.pos.element < task.max) {
                // 设置进度条的进度
                task.pos.element += task.step
                setProgressPos(task.pos.element)
            } else {
                // 已处于最后一个阶段时才累计超时时间
                if (nextStepIndex >= stepActions.size - 1) {
                    // 累计进度条更新定时器超时持续的时间
                    task.timeoutCounter.element += 100

                    // 每隔 1000 毫秒刷新一次下方文字前后的空格和 '...'
                    if (task.timeoutCounter.element % 1000 == 0) {
                        loadingText?.let {
                            // A counter of 1000 gives one space and one dot, 2000 gives two, 3000
                            // gives three, and 4000 gives one again.
                            val dotsCount = (task.timeoutCounter.element - 1000) % 3 + 1
                            val newMessage = StringBuilder()
                                .append("   ".subSequence(0, dotsCount))
                                .append(it)
                                .append("...".subSequence(0, dotsCount))
                                .toString()
                            (findViewById(R.id.text_game_loading) as TextView).text = newMessage
                        }
                    }

                    // 超时后停止游戏并提示超时
                    if (task.timeoutCounter.element >= task.timeout) {
                        LogUtil.d("SDKLaunchActivity", "ProgressTimer timeout, stopGame will be invoked")
                        stopProgressTimer()
                        beaconReporter.addProperty("launchTimeout", "true")
                        gameSdk.stopGame(1)
                        showGameTimeout()
                    }
                }
            }
        }
    }
}
