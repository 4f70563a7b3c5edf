/*
 * Function object that sets a CustomAlertBuilder's confirm callback to EnableDebugFlagAction, so
 * confirming the alert turns the debug flag on.
 */
package com.tencent.start.common.utils

import com.tencent.start.base.common.view.CustomAlertBuilder

object DebugAlertConfigurator : (CustomAlertBuilder) -> Unit {
    override fun invoke(builder: CustomAlertBuilder) {
        builder.setOnConfirm(EnableDebugFlagAction)
    }
}
