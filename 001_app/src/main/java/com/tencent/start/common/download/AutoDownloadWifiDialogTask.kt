/*
 * Shows the Wi-Fi auto-download dialog on an activity that is neither finishing nor destroyed. The
 * decorator's isShowAutoDownloadDialog flag keeps a second dialog from opening while one is up.
 * Either button clears the flag.
 */
package com.tencent.start.common.download

import android.app.Activity
import com.tencent.start.common.extension.DownloadDialogEventListener
import com.tencent.start.common.extension.showAutoDownloadWithWifi
import e.m.a.j_2

/**
 * 在Activity上显示wifi自动下载对话框，确认后执行继续回调
 */
class AutoDownloadWifiDialogTask(
    private val decorator: ApkDownloadManagerDecorator,
    private val activity: Activity,
    private val continueCallback: (() -> Unit)?
) : Runnable {

    override fun run() {
        if (activity.isDestroyed || activity.isFinishing) {
            j_2.c("ApkDownloadManagerDecorator showAutoDownloadWithWifiDialog activity is over")
            return
        }
        // The flag is set before the dialog is shown, so a repeated run returns here instead of
        // stacking dialogs.
        if (decorator.isShowAutoDownloadDialog) return
        decorator.isShowAutoDownloadDialog = true
        showAutoDownloadWithWifi(activity, object :
            DownloadDialogEventListener {
            override fun onFirstButtonClick() {
                decorator.isShowAutoDownloadDialog = false
            }

            // Only this button runs the continue callback; the first button only clears the flag.
            override fun onSecondButtonClick() {
                decorator.isShowAutoDownloadDialog = false
                continueCallback?.invoke()
            }
        })
    }
}
