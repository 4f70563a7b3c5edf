/*
 * Shows the first maintain notice: formats the window with formatMaintainTime and shows it as a
 * type 0 game status message through the one-argument showGameStatus. After that it records
 * maintainTipShown and maintainTipKey on the activity.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R

internal class ShowMaintainStartTip(
    private val handler: StartZennoRioPlayActivity.GameStatusHandler,
    private val startTime: Long,
    private val endTime: Long,
    private val tipKey: String,
) : Runnable {
    override fun run() {
        handler.activity.run {
            val (startTimeStr, endTimeStr) = formatMaintainTime(startTime, endTime)
            val message = getString(
                R.string.start_cloud_game_game_maintain_tips_notify,
                startTimeStr,
                endTimeStr
            )
            val gameStatusMsg = GameStatusMessage(
                0,
                message,
                startTime
            )
            showGameStatus(gameStatusMsg)
            // The flag and key are written only after showGameStatus returns.
            maintainTipShown = true
            maintainTipKey = tipKey
        }
    }
}
