/*
 * Runnable that shows a two-button alert with the caller's message on the handler's activity. The
 * positive button, labelled with the feedback string, fills the activity's feedbackReporter with
 * the game, process and instance ids, the activity name and the elapsed activity time, submits it
 * for the current user and finishes the activity. The negative button, labelled OK, only logs and
 * finishes.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.activity.StartZennoRioPlayActivity.GameStatusHandler
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.extension.AlertDefaults
import com.tencent.start.uicomponent.extension.CustomAlertBuilder
import app.util2.Logger2 as LogUtil

/**
 * 提示去反馈的弹窗逻辑
 */
class FeedbackDialogRetryTask(private val message: String, private val handler: GameStatusHandler) :
    Runnable {
    override fun run() {
        handler.activity.apply {
            // The names are swapped from what they suggest: confirmMessage holds the feedback
            // label for the positive button, and buttonText holds the OK label for the negative
            // one.
            val confirmMessage = R.string.start_cloud_game_feedback
            val buttonText = R.string.start_cloud_game_ok
            val startZennoRioFeedbackDialog = CustomAlertBuilder(
                this, AlertDefaults.titleStyle(),
                AlertDefaults.messageStyle(), AlertDefaults.buttonStyle(), AlertDefaults.dialogStyle()
            )
            startZennoRioFeedbackDialog.setMessage(message)
            startZennoRioFeedbackDialog.setPositiveText(confirmMessage)
            startZennoRioFeedbackDialog.setNegativeText(buttonText)
            startZennoRioFeedbackDialog.onPositive {
                LogUtil.info("SDKPlayActivity", "GameStatusIdGameError feedback finish")
                // 埋点上报游戏信息进行反馈
                feedbackReporter.put("gameId", gameId)
                feedbackReporter.put("processId", processId)
                feedbackReporter.put("instanceId", instanceId)
                feedbackReporter.put("activity", "SDKPlayActivity")
                feedbackReporter.put("activityTime", activityTime().toString())
                // Submission comes after every put so the report carries all five fields, and
                // finish follows it.
                feedbackReporter.submit(this, userId)
                finish()
            }
            startZennoRioFeedbackDialog.onNegative {
                LogUtil.info("SDKPlayActivity", "GameStatusIdGameError finish")
                finish()
            }
            startZennoRioFeedbackDialog.build().show()
        }
    }
}
