/*
 * Shows a type 1 maintain tip that states a span in hours and minutes, taken from startTime minus
 * endTime in milliseconds. If hour and minutes both come out 0, as for a gap under 60 seconds, no
 * tip is shown.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R

internal class ShowMaintainLoopTip(
    private val handler: StartZennoRioPlayActivity.GameStatusHandler,
    private val startTime: Long,
    private val endTime: Long
) : Runnable {
    override fun run() {
        handler.activity.run {
            // Example: a difference of 5,400,000 ms gives 5400 s, hour 1 and minutes 30, so
            // time_format_h_m is used; 3,600,000 ms gives hour 1, minutes 0 and time_format_h.
            val subTimeSec = (startTime - endTime) / 1000
            val hour = subTimeSec / 3600    // 小时
            val minutes = (subTimeSec - hour * 3600) / 60  // 分钟
            val timeStr: String? = when {
                hour != 0L && minutes != 0L -> getString(
                    R.string.time_format_h_m,
                    hour,
                    minutes
                )
                hour != 0L && minutes == 0L -> getString(
                    R.string.time_format_h,
                    hour
                )
                hour == 0L && minutes != 0L -> getString(
                    R.string.time_format_m,
                    minutes
                )
                else -> null
            }
            timeStr?.let {
                val message = getString(R.string.start_cloud_game_game_maintain_tips_loop, timeStr)
                val gameStatusMsg = GameStatusMessage(
                    1,
                    message,
                    startTime
                )
                showGameStatus(gameStatusMsg, 20)
            }
        }
    }
}
