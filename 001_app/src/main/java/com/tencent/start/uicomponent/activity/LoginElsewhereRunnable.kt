/*
 * Runnable that handles a login from another place: if the activity has not exited yet, it calls
 * exit with code 8 and shows an alert with a single OK button that finishes the activity.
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
class LoginElsewhereRunnable(private val handler: GameStatusHandler) : Runnable {
    override fun run() {
        // 尚未退出时才处理
        if (handler.activity.exitState == -1) {
            // exit is called before the alert appears, so it does not wait for the user's tap.
            handler.activity.exit(8, false)
            handler.activity.apply {
                val alertBuilder = CustomAlertBuilder(
                    this, AlertDefaults.titleStyle(),
                    AlertDefaults.messageStyle(), AlertDefaults.buttonStyle(), AlertDefaults.dialogStyle()
                )
                alertBuilder.setMessage(R.string.start_cloud_game_alert_login_other_side)
                alertBuilder.setPositiveText(R.string.start_cloud_game_ok)
                // Only a positive action is set; tapping OK logs the event and finishes the
                // activity.
                alertBuilder.onPositive {
                    LogUtil.info(
                        "SDKPlayActivity", "GameStatusIdExitBecauseOfLoginOtherSide finish"
                    )
                    finish()
                }
                alertBuilder.build().show()
            }
        }
    }
}
