/*
 * Ties a CustomAlertBuilder's two buttons to a pending WebView JavaScript result: the negative
 * button cancels it and the positive button confirms it.
 */
package com.tencent.start.ui

import android.webkit.JsResult
import com.tencent.start.common.view.CustomAlertBuilder

class CancelConfirmConfigurer(private val result: JsResult) : (CustomAlertBuilder) -> Unit {
    fun configureCancelConfirmButtons(builder: CustomAlertBuilder) {
        builder.onNegativeClick {
            result.cancel()
        }

        builder.onPositiveClick {
            result.confirm()
        }
    }

    /**
     * Invoking the instance applies the same wiring, so it can be passed as a builder-setup
     * function.
     */
    override fun invoke(builder: CustomAlertBuilder) = configureCancelConfirmButtons(builder)
}
