/*
 * Dialog callback that takes a DialogInterface and does nothing with it.
 */
package com.tencent.start.common.utils

import android.content.DialogInterface

object EmptyDialogClickListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }
}
