/*
 * Handles a take-over confirmation launch error. It suspends until the view model's token source
 * yields a token, then asks the VM manager to take over the view model's desktop. On success it
 * sets the status text, moves the launch phase to LAUNCHING, marks take-over as confirmed and
 * starts the launch again. On failure it moves to the UI thread to show a failure toast and then
 * exits the activity.
 */
package com.tencent.start.pc.ui

import android.content.Context
import app.alerts.currentToast
import app.obnodex.home.ObnoDexLaunchViewModel
import app.util2.Logger2
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import obnodex.event.ObnoDexEventLaunchError
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity

internal suspend fun takeOverConfirm(activity: ObnoDexLaunchActivity, event: ObnoDexEventLaunchError) {
    val vmManager = ObnoDexLaunchActivity.getVmManager(activity)
    val token =
        activity.activityViewModel
            .tokenSource()
            .awaitToken()
    val success = vmManager.takeOverDesktop(token, activity.activityViewModel.desktopId())
    Logger2.info("ObnoDexLaunchActivity ReasonTakeOverConfirm $success")
    if (success) {
        val resString = activity.applicationContext.getString(AppResources.StringIds.launchingStatus)
        activity.activityViewModel.statusText().set(resString)
        activity.activityViewModel.setLaunchPhase(ObnoDexLaunchViewModel.LaunchPhase.LAUNCHING)
        ObnoDexLaunchActivity
            .getVmManager(activity)
            .setTakeOverConfirmed(true)
        activity.activityViewModel.startLaunch()
    } else {
        // The toast work is posted to the UI thread because this suspend function may resume on
        // another thread.
        activity.runOnUiThread {
            showToastAndRelaunch(activity, event)
        }
    }
}

private fun showToastAndRelaunch(
    activity: ObnoDexLaunchActivity,
    event: ObnoDexEventLaunchError
) {
    val context: Context = activity.applicationContext
    val textId = AppResources.StringIds.takeOverFailed
    // Toast errors are logged and swallowed, so the exit below still runs.
    runCatching {
        val currentStr = context.getString(textId)
        // If the context is not a BaseStartActivity, any toast already showing is cancelled and
        // replaced by a custom toast.
        if (context !is BaseStartActivity) {
            currentToast?.cancel()
            val builder =
                CustomToastBuilder(context, AppResources.LayoutIds.toastLayout).apply {
                    text = currentStr
                }
            currentToast = builder.build().show()
        } else {
            context.startViewHelper.showToast(
                TextToastComponent(text = currentStr, duration = 2000, priority = 10)
            )
        }
    }.onFailure {
        Logger2.error(it, "Context.startToast")
    }
    ObnoDexLaunchActivity.exitWithDefaults(
        activity,
        0,
        closeVmValue = event.closeVmValue
    )
}
