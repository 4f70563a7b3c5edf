/*
 * Does the same exit-then-alert step as MaintainExitAlertRunnable, but as a function value: while
 * the activity's exitState is -1 it calls exit(9, false) and shows the fixed maintain message
 * alert, whose OK button logs and finishes the activity.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.extension.AlertDefaults
import com.tencent.start.uicomponent.extension.CustomAlertBuilder
import app.util2.Logger2 as LogUtil

internal class MaintainAlertDispatcher(private val handler: StartZennoRioPlayActivity.GameStatusHandler) : () -> Unit {
    override fun invoke() {
        handler.activity.run {
            // Because of runOnUiThread, invoke may be called from any thread; the exitState check
            // and the dialog then run on the main thread, at once if already there.
            runOnUiThread {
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
}
