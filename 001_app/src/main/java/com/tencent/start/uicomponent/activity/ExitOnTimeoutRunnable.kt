/*
 * Runnable that ends the session when play time runs out: if the activity has not exited yet, it
 * calls exit with code 5 and shows an alert with a single OK button that finishes the activity.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.activity.StartZennoRioPlayActivity.GameStatusHandler
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.extension.AlertDefaults
import com.tencent.start.uicomponent.extension.CustomAlertBuilder
import app.util2.Logger2 as LogUtil

/**
 * 处理被动退出的逻辑
 */
class ExitOnTimeoutRunnable(private val handler: GameStatusHandler) : Runnable {
    override fun run() {
        // 尚未退出时才处理
        if (handler.activity.exitState == -1) {
            // exit is called before the alert is built, so it does not wait for the user's tap.
            handler.activity.exit(5, false)
            handler.activity.apply {
                val alertBuilder = CustomAlertBuilder(
                    this, AlertDefaults.titleStyle(),
                    AlertDefaults.messageStyle(), AlertDefaults.buttonStyle(), AlertDefaults.dialogStyle()
                )
                alertBuilder.setMessage(R.string.start_cloud_game_exit_time_runs_out)
                alertBuilder.setPositiveText(R.string.start_cloud_game_ok)
                // Only a positive action is set; tapping OK logs the event and finishes the
                // activity.
                alertBuilder.onPositive {
                    LogUtil.info(
                        "SDKPlayActivity", "GameStatusIdExitBecauseOfNoTime finish"
                    )
                    finish()
                }
                alertBuilder.build().show()
            }
        }
    }
}
