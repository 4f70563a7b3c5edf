/*
 * Applies init to a new AlertDsl, then returns whatever showDialog yields.
 */
package app.ui.compat

import android.content.Context
import androidx.appcompat.app.AlertDialog

fun Context.createAlertDialog(init: AlertDsl.() -> Unit): AlertDialog {
    val dialog = AlertDsl(this)
    dialog.init()
    return dialog.showDialog()
}
