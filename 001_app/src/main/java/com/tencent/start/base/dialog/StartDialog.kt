/*
 * Dialog base that takes part in a priority queue run by a StartDialogManager and passes input it
 * leaves unhandled to the owning Activity. Its priority is the ordinal of the given
 * DialogPriority. Whenever the dialog is dismissed, the installed listener asks the manager to
 * show the next dialog. A custom dismiss listener is wrapped, so it never replaces that queue
 * step. Key and generic motion events go to the Dialog first and reach the Activity only when the
 * Dialog returns false.
 */
package com.tencent.start.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import app.dialog.DialogPriority
import app.dialog.StartDialogManager
import app.util2.Logger2
import java.lang.reflect.Field
import org.koin.core.component.KoinComponent

/**
 * Base class for all start dialogs.
 */
open class StartDialog(
    open val activity: Activity,
    themeResId: Int,
    open val startDialogManager: StartDialogManager?,
    open val dialogPriority: DialogPriority
) : Dialog(activity, themeResId), KoinComponent {
    var distinctId: String? = null
    var sequenceId = 0

    val priority: Int
        get() = dialogPriority.ordinal

    /**
     * Installed in init so that a dialog with no custom listener still moves the queue on when
     * dismissed. It calls super directly, so it skips the wrapping override below.
     */
    init {
        super.setOnDismissListener {
            Logger2.log("StartDialogComponent default dismiss listener")
            startDialogManager?.showNextDialog(dialogPriority)
        }
    }

    /** 优先接管事件，再将事件传递 */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return if (!super.onGenericMotionEvent(event)) {
            activity.onGenericMotionEvent(event)
        } else true
    }

    /** 未处理的按键事件交给 Activity 处理 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (!super.onKeyDown(keyCode, event)) {
            activity.onKeyDown(keyCode, event)
        } else {
            true
        }
    }

    /** 未处理的按键事件交给 Activity 处理 */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (!super.onKeyUp(keyCode, event)) {
            activity.onKeyUp(keyCode, event)
        } else {
            true
        }
    }

    /**
     * 在 Android 9.0 上通过反射将 mAttachInfo.mHasWindowFocus 置为 true，再分发按键事件
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only on API 28, the attach info's window-focus flag is forced to true through reflection
        // before dispatch. Any exception is swallowed, and the event is then dispatched normally.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            try {
                val window = window
                val decorView = window!!.decorView
                val decorViewClazz: Class<*> = decorView.parent.javaClass
                val fieldAttachInfo = decorViewClazz.getDeclaredField("mAttachInfo")
                fieldAttachInfo.isAccessible = true
                val mAttachInfo: Any = fieldAttachInfo[decorView.parent]
                val mAttachInfoClass: Class<*> = mAttachInfo.javaClass
                val mHasWindowFocus: Field = mAttachInfoClass.getDeclaredField("mHasWindowFocus")
                mHasWindowFocus.isAccessible = true
                mHasWindowFocus[mAttachInfo] = true
            } catch (ignored: Exception) {
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The given listener runs first with this dialog, and then the manager shows the next dialog.
     * Passing null still keeps the queue step.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener {
            Logger2.log("StartDialogComponent custom dismiss listener")
            listener?.onDismiss(this)
            startDialogManager?.showNextDialog(dialogPriority)
        }
    }
}
