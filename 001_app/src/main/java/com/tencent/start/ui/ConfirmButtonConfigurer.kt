/*
 * Sets a CustomAlertBuilder's negative-click handler to confirm a pending WebView JavaScript
 * result; no positive handler is set here.
 */
package com.tencent.start.ui

import android.webkit.JsResult
import com.tencent.start.common.view.CustomAlertBuilder

class ConfirmButtonConfigurer(private val result: JsResult) : (CustomAlertBuilder) -> Unit {
    fun configureConfirmButton(builder: CustomAlertBuilder) {
        builder.onNegativeClick {
            result.confirm()
        }
    }

    /**
     * Invoking the instance runs the same setup.
     */
    override fun invoke(builder: CustomAlertBuilder) = configureConfirmButton(builder)
}
