/*
 * Installs a dynamic SO package from a zip under the activity's files directory and shows the
 * outcome as a toast. The path is built from the device token and passed to
 * CoreApplication.installNorreVex on the IO dispatcher. The returned map's "so_s" code is turned
 * into a message, and on success the shared changeConfigValue flag is set. The message is then
 * shown on the main thread.
 */
package com.tencent.start.common.utils

import android.app.Activity
import android.view.View
import com.app.base.R
import com.app.base.foundation.utils.device.DeviceInfo
import com.app.base.foundation.utils.toast.CustomToast
import com.app.base.ui.message.ToastData
import com.tencent.start.common.extension.toastShowing
import com.tencent.start.entry.CoreApplication
import com.tencent.start.ui.StartBaseActivity
import e.m.a.j_2
import k.e.a.d_2
import k.e.a.o
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Debug action: installs the dynamic SO package in the background and reports the result as a toast.
class DebugInstallSoAction(
    private val changeConfigValue: Ref.BooleanRef,
    private val thisUI: o,
    private val thisAlert: d_2,
    private val activity: Activity
) {

    /**
     * The work runs in GlobalScope, so invoke returns at once and the job is not tied to the given
     * coroutineScope.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope, it: View?) {
        GlobalScope.launch(Dispatchers.IO) {
            j_2.c("LubanSo DebugApp>>> installNorreVex start...")
            val deviceToken = DeviceInfo.deviceToken()
            // 配置动态SO的本地路径
            val soZipPath =
                "${activity.filesDir.absolutePath}/start_dmcs/${deviceToken}/media/0.10.200.10003/lib.zip"
            val ret = CoreApplication.installNorreVex(
                hashMapOf(
                    Pair(
                        "so_zip_path",
                        soZipPath
                    )
                )
            )
            val retCode = ret?.get("so_s")
            j_2.c("LubanSo DebugApp>>> installNorreVex: $retCode")
            // A null map means cancelled; an "so_s" of "0" means success; any other code,
            // including a missing one, gives the error text.
            val text = if (ret == null) {
                "Install Dynamic-SO CANCEL"
            } else {
                if (retCode == "0") {// Success
                    // The caller sees this flag through the shared Ref, and it is written from the
                    // IO thread.
                    changeConfigValue.element = true
                    "Install Dynamic-SO Success!"
                } else {
                    "Install Dynamic-SO ERROR!"
                }
            }
            // The message is computed on IO, but the toast is shown from Main.
            GlobalScope.launch(Dispatchers.Main) {
                val host = activity
                if (host is StartBaseActivity) {
                    host.getStartToastManager().show(
                        ToastData(
                            text = text,
                            duration = 2000,
                            priority = 10
                        )
                    )
                } else {
                    // Cancelling the stored toast first stops toasts from stacking.
                    toastShowing?.cancel()
                    CustomToast(host, R.layout.layout_custom_toast)
                        .also { it.setText(text) }
                        .build()
                        .apply {
                            // The new toast is stored so the next call can cancel it.
                            toastShowing = toast
                        }
                }
            }
        }
    }
}
