/*
 * Formats startTime and endTime with formatMaintainTime and fills them into the maintain-change
 * string. It then shows the result as a type 3 game status message with startTime and argument 20.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R

internal class ShowMaintainChangeTip(
    private val handler: StartZennoRioPlayActivity.GameStatusHandler,
    private val startTime: Long,
    private val endTime: Long
) : Runnable {
    override fun run() {
        handler.activity.run {
            val (startTimeStr, endTimeStr) = formatMaintainTime(startTime, endTime)
            val message = getString(
                R.string.start_cloud_game_game_maintain_tips_change,
                startTimeStr,
                endTimeStr
            )
            val gameStatusMsg = GameStatusMessage(
                3,
                message,
                startTime
            )
            // Stop the pending countdown tip before replacing it
            currentMessage?.run {
                // Only a type 2 current message has its messageFuture cancelled; any other type is
                // left for showGameStatus to replace.
                if (type == 2) {
                    messageFuture?.cancel(true)
                }
            }
            showGameStatus(gameStatusMsg, 20)
        }
    }
}
