/*
 * Dialog built on SimpleDialog whose window spans the full screen width and is placed by the given
 * gravity once created; height is left to the layout. The constructor values go to SimpleDialog
 * and are also exposed through the overridden properties, with priority defaulting to TWO.
 */
package com.tencent.start.base.common.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogPriority
import app.dialog.StartDialogManager

@Suppress("LongParameterList")
class FullWidthDialog(
    val gravity: Int,
    activity: FragmentActivity,
    themeId: Int,
    layoutId: Int,
    startDialogManager: StartDialogManager,
    dialogPriority: DialogPriority = DialogPriority.TWO,
) : SimpleDialog(activity, themeId, layoutId, startDialogManager, dialogPriority) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gravity is set before the width change and is applied in the same creation step.
        window?.setGravity(gravity)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
    }

    override val activity: FragmentActivity = activity

    override val startDialogManager: StartDialogManager = startDialogManager

    override val layoutId: Int = layoutId

    override val dialogPriority: DialogPriority = dialogPriority
}
