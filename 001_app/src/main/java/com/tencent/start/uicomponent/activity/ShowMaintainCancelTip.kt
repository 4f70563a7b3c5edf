/*
 * Builds a type 4 game status message from the maintain-cancel string and startTime. It cancels
 * the current message's future when that message is type 2, then shows the new one with argument
 * 20.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R

internal class ShowMaintainCancelTip(
    private val handler: StartZennoRioPlayActivity.GameStatusHandler,
    private val startTime: Long
) : Runnable {
    override fun run() {
        handler.activity.run {
            val message = getString(R.string.start_cloud_game_game_maintain_tips_cancel)
            val gameStatusMsg = GameStatusMessage(
                4,
                message,
                startTime
            )
            currentMessage?.run {
                if (type == 2) {
                    messageFuture?.cancel(true)
                }
            }
            showGameStatus(gameStatusMsg, 20)
        }
    }
}
