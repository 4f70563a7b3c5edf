/*
 * Extension functions that put up stock dialogs on two activity base types: the Cloud ones extend
 * ObnoDexBaseActivity and the Start ones extend BaseStartActivity. Each one creates a
 * DialogBuilder with a fixed layout, the default theme, the activity's sessionManager and a
 * priority. It then fills in text and button labels, runs the caller's optional builderProperties
 * block on the builder, builds the CustomAlert, shows it at once and returns it. Because the
 * caller's block runs after the fixed setters, it can override any value they set.
 */
package app.popup2

import app.ui2.CustomAlert
import app.ui2.DialogBuilder
import android.text.Spanned
import com.tencent.start.AppResources.LayoutIds
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import com.tencent.start.ui.BaseStartActivity
import app.dialog.DialogPriority
import res.AppStrings.DialogThemes

/**
 * Uses the plain message layout with a literal message string and two buttons given as resource
 * ids; the priority defaults to TWO.
 */
fun ObnoDexBaseActivity.showCloudMessageDialog(message: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            com.tencent.start.AppResources.LayoutIds.MESSAGE, res.AppStrings.DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setMessage(message)
    dialog.setFirstRes(firstRes)
    dialog.setSecondRes(secondRes)
    // The safe call skips a null block; when present it runs on the builder, so anything it sets
    // wins over the lines above.
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    // The alert is shown before it is returned, so the caller gets a dialog already on screen and
    // can keep the reference to dismiss or query it later.
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Uses the same MESSAGE layout as showCloudMessageDialog but sets only the first button, which
 * defaults to DEFAULT_FIRST_BUTTON, and never calls setSecondRes.
 */
fun ObnoDexBaseActivity.showCloudMessageDialogWithIcon(message: String, firstRes: Int = com.tencent.start.AppResources.StringIds.DEFAULT_FIRST_BUTTON, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            com.tencent.start.AppResources.LayoutIds.MESSAGE, res.AppStrings.DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setMessage(message)
    dialog.setFirstRes(firstRes)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Unlike the message variants, every text here is a literal string rather than a resource id:
 * subMessage goes to the body slot and the second label goes through setSecondText.
 */
fun ObnoDexBaseActivity.showCloudConfirmDialog(title: String, message: String, subMessage: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            com.tencent.start.AppResources.LayoutIds.CONFIRM, res.AppStrings.DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setTitle(title)
    dialog.setMessage(message)
    dialog.setBody(subMessage)
    dialog.setFirst(first)
    dialog.setSecondText(second)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Start variant that takes the title as a resource id and the message as a literal string, with
 * two resource-id buttons.
 */
fun BaseStartActivity.showStartMessageDialog(titleRes: Int, message: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            com.tencent.start.AppResources.LayoutIds.START_MESSAGE, res.AppStrings.DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setTitleRes(titleRes)
    dialog.setMessage(message)
    dialog.setFirstRes(firstRes)
    dialog.setSecondRes(secondRes)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Single-button Start dialog on the START_MESSAGE_WITHOUT_ICON layout; no second button resource
 * is set.
 */
fun BaseStartActivity.showStartMessageDialogWithoutIcon(titleRes: Int, message: String, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            com.tencent.start.AppResources.LayoutIds.START_MESSAGE_WITHOUT_ICON, res.AppStrings.DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setTitleRes(titleRes)
    dialog.setMessage(message)
    dialog.setFirstRes(firstRes)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Same setter sequence as showCloudConfirmDialog; only the CONFIRM_ALT layout differs.
 */
fun ObnoDexBaseActivity.showCloudConfirmDialogAlt(title: String, message: String, subMessage: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            LayoutIds.CONFIRM_ALT, DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setTitle(title)
    dialog.setMessage(message)
    dialog.setBody(subMessage)
    dialog.setFirst(first)
    dialog.setSecondText(second)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Same setter sequence as showCloudConfirmDialog, inflated with the CONFIRM_WARNING layout.
 */
fun ObnoDexBaseActivity.showCloudConfirmDialogWarning(title: String, message: String, subMessage: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            LayoutIds.CONFIRM_WARNING, DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setTitle(title)
    dialog.setMessage(message)
    dialog.setBody(subMessage)
    dialog.setFirst(first)
    dialog.setSecondText(second)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Same setter sequence as showStartMessageDialog, using the START_MESSAGE_ALT layout.
 */
fun BaseStartActivity.showStartMessageDialogAlt(titleRes: Int, message: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            LayoutIds.START_MESSAGE_ALT, DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setTitleRes(titleRes)
    dialog.setMessage(message)
    dialog.setFirstRes(firstRes)
    dialog.setSecondRes(secondRes)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}

/**
 * Only function here whose priority defaults to TOP instead of TWO; it takes a Spanned message, so
 * styled text reaches the dialog through setSpannedMessage, while the body comes from a resource
 * id.
 */
fun ObnoDexBaseActivity.showCloudSpannedDialog(bodyRes: Int, message: Spanned, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TOP, builderProperties: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val dialog = DialogBuilder(this,
            LayoutIds.SPANNED_MESSAGE, DialogThemes.DEFAULT,
            -1, -1, sessionManager, dialogPriority)
    dialog.setBodyRes(bodyRes)
    dialog.setSpannedMessage(message)
    dialog.setFirstRes(firstRes)
    dialog.setSecondRes(secondRes)
    builderProperties?.invoke(dialog)
    val dialogRef = dialog.build()
    dialogRef.showDialog()
    return dialogRef
}
