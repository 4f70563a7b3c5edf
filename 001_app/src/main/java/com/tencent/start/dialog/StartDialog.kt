/*
 * Dialog that tells a StartDialogComponent its priority each time it is dismissed, whether or not
 * a caller adds its own dismiss listener. Key and generic motion events that the dialog does not
 * consume are passed on to the owning activity. It also carries a sequence id and exposes its
 * priority as the ordinal of DialogPriority. On API 28, each key dispatch first uses reflection to
 * set the window's attach info to have focus.
 */
package com.tencent.start.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import e.l.a.j
import org.koin.core.component.KoinComponent

/**
 * 对Dialog的封装，用于触发Dialog的消失回调
 */
open class StartDialog(open val activity: Activity, themeResId: Int, open val startDialogComponent: StartDialogComponent, open val dialogPriority: DialogPriority) : Dialog(activity, themeResId), KoinComponent {

    /**
     * Installed at construction, so a dismissal still reaches the component if no caller listener
     * is ever set.
     */
    init {
        // Default dismiss listener
        super.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                j.c("StartDialogComponent default dismiss listener")
                startDialogComponent.onDialogDismiss(dialogPriority)
            }
        })
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // API 28: mark the view root's attach info as having window focus
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            try {
                val decorView = window!!.decorView
                // Reflection sets mHasWindowFocus to true on the attach info of the decor view's
                // parent; any exception is swallowed and dispatch carries on normally.
                val decorViewParentField = decorView.parent.javaClass.getDeclaredField("mAttachInfo")
                decorViewParentField.isAccessible = true
                val attachInfo = decorViewParentField[decorView.parent]
                val stableInsetField = attachInfo.javaClass.getDeclaredField("mHasWindowFocus")
                stableInsetField.isAccessible = true
                stableInsetField.set(attachInfo, true)
            } catch (e: Exception) {
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only stored and returned here, with a default of 0.
     */
    private var sId: Int = 0

    fun getSequenceId(): Int {
        return sId
    }

    fun setSequenceId(id: Int) {
        sId = id
    }

    fun getPriority(): Int {
        // The value depends on the declaration order of the DialogPriority constants.
        return dialogPriority.ordinal
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // The activity sees the event only when the dialog does not handle it; onKeyDown and
        // onKeyUp follow the same pattern.
        return if (super.onGenericMotionEvent(event)) true else activity.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (super.onKeyDown(keyCode, event)) true else activity.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (super.onKeyUp(keyCode, event)) true else activity.onKeyUp(keyCode, event)
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        // Wraps the caller's listener instead of replacing the default, so the component is still
        // told of the dismissal. The caller's listener runs first, and a null listener only skips
        // that step.
        super.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                j.c("StartDialogComponent custom dismiss listener")
                onDismissListener?.onDismiss(this@StartDialog)
                startDialogComponent.onDialogDismiss(dialogPriority)
            }
        })
    }
}
