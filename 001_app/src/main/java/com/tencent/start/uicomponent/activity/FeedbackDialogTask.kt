/*
 * Runnable that shows a two-button alert carrying a caller-supplied message on the handler's
 * activity. The positive button, labelled with the feedback string, records the game, process and
 * instance ids, the activity name and activityTime() into feedbackReporter, submits it with
 * userId, then finishes the activity. The negative button, labelled OK, logs and finishes without
 * reporting anything.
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
class FeedbackDialogTask(
    private val message: String,
    private val handler: GameStatusHandler
) : Runnable {
    override fun run() {
        handler.activity.apply {
            // confirmMessage holds the feedback label and goes on the positive button; buttonText
            // holds the OK label and goes on the negative one.
            val confirmMessage = R.string.start_cloud_game_feedback
            val buttonText = R.string.start_cloud_game_ok
            val startZennoRioFeedbackDialog = CustomAlertBuilder(
                this, AlertDefaults.titleStyle(),
                AlertDefaults.messageStyle(),
                AlertDefaults.buttonStyle(),
                AlertDefaults.dialogStyle()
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
                feedbackReporter.submit(this, userId)
                finish()
            }
            // Both buttons end in finish(); only the positive path sends a feedback report.
            startZennoRioFeedbackDialog.onNegative {
                LogUtil.info("SDKPlayActivity", "GameStatusIdGameError finish")
                finish()
            }
            startZennoRioFeedbackDialog.build().show()
        }
    }
}
