/*
 * Handles the result of an area-support check. If the area is unsupported and permissionLevel is
 * not positive, it shows a one-button alert whose button sets a result code and finishes the
 * activity. On error, it replaces the last toast with a formatted error message and finishes right
 * away. Both paths run their UI work inside blocks handed to b on ankoContext.
 */
package com.tencent.start.ui

import com.tencent.start.R
import com.tencent.start.common.utils.ToastUtils
import com.tencent.start.common.view.CustomAlertBuilder
import com.tencent.start.common.view.CustomToastBuilder
import com.tencent.start.sdk.listener.CGAreaSupportedListener
import j.d.a.b
import j.d.a.m

class SupportAreaListener(
    private val ankoContext: m<WebViewActivity>,
    private val activity: VipCenterActivity,
    private val otherActivity: VipCenterActivity
) :
    CGAreaSupportedListener {
    override fun onSuccess(supported: Boolean) {
        val hasNecessaryPermissions = activity.permissionLevel > 0
        // The dialog needs both conditions: with supported false and permissionLevel 0 it is
        // shown, but with permissionLevel 1 or supported true nothing happens.
        if (!supported && !hasNecessaryPermissions) {
            ankoContext.b {
                val builder = CustomAlertBuilder(
                    activity,
                    R.layout.layout_custom_alert_not_support_area,
                    R.style.MainDialogTheme,
                    -1,
                    -1
                )
                builder.data = R.string.mine_area_not_supported
                builder.buttonText = R.string.ok
                builder.onNegativeClick {
                    activity.setResult(10004)
                    activity.finish()
                }
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
    }

    override fun onError(errorModule: Int, errorCode: Int, errorSubCode: Int) {
        ankoContext.b {
            // The three error numbers fill the placeholders of the format string in the order
            // module, code, sub-code.
            val message = activity.getString(
                R.string.mine_error_check_area,
                errorModule,
                errorCode,
                errorSubCode
            )
            // The previous toast is cancelled before the new one is stored, so only one error
            // toast stays tracked.
            ToastUtils.getLastToast()?.cancel()
            val toastBuilder = CustomToastBuilder(activity, R.layout.layout_custom_toast)
            toastBuilder.toastText = message
            ToastUtils.setLastToast(toastBuilder.showCustomToast())
            activity.setResult(10005)
            activity.finish()
        }
    }
}
