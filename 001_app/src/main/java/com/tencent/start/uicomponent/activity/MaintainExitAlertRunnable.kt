/*
 * While the handler's activity still has exitState -1, calls exit(9, false) and shows an alert
 * with the fixed maintain message; its OK button logs and finishes the activity. Unlike
 * MaintainAlertDispatcher it does not switch threads, so whoever posts it must run it on a thread
 * where a dialog may be shown.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.extension.AlertDefaults
import com.tencent.start.uicomponent.extension.CustomAlertBuilder
import app.util2.Logger2 as LogUtil

internal class MaintainExitAlertRunnable(private val handler: StartZennoRioPlayActivity.GameStatusHandler) : Runnable {
    override fun run() {
        handler.activity.run {
            if (exitState == -1) {
                exit(9, false)
                val builder = CustomAlertBuilder(
                    this,
                    AlertDefaults.titleStyle(),
                    AlertDefaults.messageStyle(),
                    AlertDefaults.buttonStyle(),
                    AlertDefaults.dialogStyle())
                builder.setMessage(R.string.start_cloud_game_alert_game_maintain_message)
                builder.setPositiveText(R.string.start_cloud_game_ok)
                builder.onPositive {
                    LogUtil.info("SDKPlayActivity", "GameStatusIdMaintainServiceStatus finish")
                    finish()
                }
                builder.build().show()
            }
        }
    }
}
