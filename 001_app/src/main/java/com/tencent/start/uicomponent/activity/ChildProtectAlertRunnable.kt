/*
 * While the handler's activity still has exitState -1, calls exit(10, false) and then shows an
 * alert built from the AlertDefaults styles with the given message; its OK button logs and
 * finishes the activity.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.extension.AlertDefaults
import com.tencent.start.uicomponent.extension.CustomAlertBuilder
import app.util2.Logger2 as LogUtil

internal class ChildProtectAlertRunnable(
    private val handler: StartZennoRioPlayActivity.GameStatusHandler,
    private val message: String
) : Runnable {
    override fun run() {
        handler.activity.run {
            // Acts only while exitState is still -1; any other value makes the whole run do
            // nothing, so no exit call or alert is made.
            if (exitState == -1) {
                exit(10, false)
                val builder = CustomAlertBuilder(
                    this,
                    AlertDefaults.titleStyle(),
                    AlertDefaults.messageStyle(),
                    AlertDefaults.buttonStyle(),
                    AlertDefaults.dialogStyle())
                builder.setMessage(message)
                builder.setPositiveText(R.string.start_cloud_game_ok)
                builder.onPositive {
                    LogUtil.info("SDKPlayActivity", "GameStatusIdExitOfChildProtect finish")
                    finish()
                }
                builder.build().show()
            }
        }
    }
}
