/*
 * Dialog built on SimpleDialog whose window is stretched to fill the screen in both directions
 * once it is created. The constructor values go to SimpleDialog and are also exposed through the
 * overridden activity, startDialogManager, layoutId and dialogPriority properties, with priority
 * defaulting to TWO.
 */
package com.tencent.start.base.common.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogPriority
import app.dialog.StartDialogManager

@Suppress("LongParameterList")
class FullScreenDialog(
    activity: FragmentActivity,
    themeId: Int,
    layoutId: Int,
    startDialogManager: StartDialogManager,
    dialogPriority: DialogPriority = DialogPriority.TWO,
) : SimpleDialog(activity, themeId, layoutId, startDialogManager, dialogPriority) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the changed attributes back to the window is what applies the new size.
            window?.attributes = this
        }
    }

    override val activity: FragmentActivity = activity

    override val startDialogManager: StartDialogManager = startDialogManager

    override val layoutId: Int = layoutId

    override val dialogPriority: DialogPriority = dialogPriority
}
