/*
 * Wraps an AlertDialog.Builder so callers can set the title, message, buttons and an optional
 * content view, then build or show the dialog. Text and button setters pass straight to the
 * builder, and resource ids are first turned into strings through ctx. Button handlers receive
 * only the DialogInterface, because the clicked-button index is dropped. The custom view is held
 * apart and handed to the builder only when buildDialog runs. showDialog builds the dialog,
 * attaches the dismiss and show handlers, then shows it.
 */
package app.ui.compat

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class AlertDsl(val ctx: Context) {
  private val builder = AlertDialog.Builder(ctx)
  private var dialogView: View? = null

  fun showDialog(): AlertDialog {
    val dlg = buildDialog()
    // dismissHandler is read once here, so assigning it after showDialog returns does not affect
    // this dialog.
    dismissHandler?.let { h -> dlg.setOnDismissListener { di -> h(di) } }
    if (showHandler != null) {
      // The null check runs now, but showHandler is read again when the dialog actually appears,
      // so a handler cleared in between is skipped.
      dlg.setOnShowListener { _ -> showHandler?.invoke(dlg) }
    }
    dlg.show()
    return dlg
  }
  
  fun setView(view: View?) {
    this.dialogView = view
  }

  fun getView(): View? = dialogView
  
  fun buildDialog(): AlertDialog {
    // A null view leaves the builder's content unchanged, and a set view is applied to the builder
    // on every build.
    dialogView?.let { builder.setView(it) }
    return builder.create()
  }

  fun setTitle(text: CharSequence) {
    builder.setTitle(text)
  }

  fun setTitle(@StringRes textId: Int) {
    builder.setTitle(ctx.getString(textId))
  }

  fun setMessage(text: CharSequence) {
    builder.setMessage(text)
  }

  fun setMessage(@StringRes textId: Int) {
    builder.setMessage(ctx.getString(textId))
  }

  fun setPositiveButton(text: CharSequence, handler: (DialogInterface) -> Unit = {}) {
    builder.setPositiveButton(text) { dialog, _ -> handler(dialog) }
  }

  fun setPositiveButton(@StringRes textId: Int, handler: (DialogInterface) -> Unit = {}) {
    builder.setPositiveButton(ctx.getString(textId)) { dialog, _ -> handler(dialog) }
  }

  /**
   * This delegates to setPositiveButton, so whichever positive-button call comes last sets the
   * button. By default it uses the platform's OK label.
   */
  fun okButton(text: CharSequence = ctx.getString(android.R.string.ok), handler: (DialogInterface) -> Unit = {}) {
    setPositiveButton(text, handler)
  }

  fun okButton(@StringRes textId: Int, handler: (DialogInterface) -> Unit = {}) {
    setPositiveButton(textId, handler)
  }

  fun setNegativeButton(text: CharSequence, handler: (DialogInterface) -> Unit = {}) {
    builder.setNegativeButton(text) { dialog, _ -> handler(dialog) }
  }

  fun setNegativeButton(@StringRes textId: Int, handler: (DialogInterface) -> Unit = {}) {
    builder.setNegativeButton(ctx.getString(textId)) { dialog, _ -> handler(dialog) }
  }

  /**
   * This delegates to setNegativeButton with the platform's Cancel label by default.
   */
  fun cancelButton(text: CharSequence = ctx.getString(android.R.string.cancel), handler: (DialogInterface) -> Unit = {}) {
    setNegativeButton(text, handler)
  }

  fun cancelButton(@StringRes textId: Int, handler: (DialogInterface) -> Unit = {}) {
    setNegativeButton(textId, handler)
  }

  fun setNeutralButton(text: CharSequence, handler: (DialogInterface) -> Unit = {}) {
    builder.setNeutralButton(text) { dialog, _ -> handler(dialog) }
  }

  fun setNeutralButton(@StringRes textId: Int, handler: (DialogInterface) -> Unit = {}) {
    builder.setNeutralButton(ctx.getString(textId)) { dialog, _ -> handler(dialog) }
  }

  /**
   * showHandler receives the concrete AlertDialog, while dismissHandler gets only the
   * DialogInterface.
   */
  var showHandler: ((AlertDialog) -> Unit)? = null
  var dismissHandler: ((DialogInterface) -> Unit)? = null
}
