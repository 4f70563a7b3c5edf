/*
 * Installs the APK for the decorator's pending install event whenever the observed value changes;
 * the emitted Int itself is ignored. Nothing happens when no install event is pending.
 */
package com.tencent.start.ui

import androidx.lifecycle.Observer

import com.tencent.start.common.utils.ApkInstallHelper

class InstallEventObserver(private val activity: StartBaseActivity) : Observer<Int> {
    override fun onChanged(showDialogEventType: Int?) {
        val installEvent = activity.mActivityDownloadDecorator.installEvent
        if (installEvent != null) {
            // The event is recorded on the activity before installing, and a failure is reported
            // back to installApkFail with that same event.
            activity.setCurrentInstallDownloadedApkEvent(installEvent)
            ApkInstallHelper.install(
                activity, installEvent, activity.mConfiguration
            ) { installying ->
                activity.installApkFail(installEvent, installying)
            }
        }
    }
}
