/*
 * Builds a dialog from a layout resource, either as a plain view or through data binding, and
 * hands it to an optional dialog manager's queue rather than calling show() itself. Key listeners
 * set on it are collected, and the binding variant installs one listener on the base dialog that
 * fans key events out to them. An optional timer on the main looper dismisses it after a number of
 * seconds, and dismissing cancels any pending timer.
 */
package com.tencent.start.base.common.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.tencent.start.base.dialog.StartDialog
import com.tencent.start.baselayout.utils.WeakHandler
import app.dialog.DialogPriority
import app.dialog.StartDialogManager
import app.util2.Logger2

open class SimpleDialog(
    activity: Activity,
    themeId: Int,
    layoutId: Int,
    startDialogManager: StartDialogManager?,
    dialogPriority: DialogPriority = DialogPriority.TWO,
) : StartDialog(
    activity,
    themeId,
    startDialogManager,
    dialogPriority
) {
    override val activity: Activity = activity
    open val layoutId: Int = layoutId
    override val startDialogManager: StartDialogManager? = startDialogManager
    override val dialogPriority: DialogPriority = dialogPriority
    /**
     * Filled by setOnKeyListener and read only by the forwarding listener that the binding variant
     * of showDialog installs.
     */
    val listeners: MutableList<DialogInterface.OnKeyListener> = ArrayList()
    private var weakHandler: WeakHandler? = null

    companion object {
        private const val TAG = "SimpleDialog"
        private const val SECOND_VALUE = 1000L
    }

    fun showDialog() {
        Logger2.info("SimpleDialog: ${activity}")
        setContentView(LayoutInflater.from(activity).inflate(layoutId, null, false))
        // With a null manager the dialog is never enqueued, and this method does not show it.
        startDialogManager?.enqueueDialog(this)
    }

    fun <T : ViewDataBinding> showDialog(): T {
        Logger2.info("SimpleDialog showStartDialog: ${activity}")
        val binding = DataBindingUtil.inflate<T>(
            LayoutInflater.from(activity), layoutId, null, false
        )
        setContentView(binding.root)

        startDialogManager?.enqueueDialog(this)

        // forwards key events to every registered listener; handled if any of them handled it
        super.setOnKeyListener { dialog, keyCode, event ->
            var handled = false
            // Every listener runs even after one returns true. For example, results false then
            // true give true.
            listeners.forEach {
                if (it.onKey(dialog, keyCode, event)) {
                    handled = true
                }
            }
            handled
        }
        return binding
    }

    override fun setOnKeyListener(l: DialogInterface.OnKeyListener?) {
        // Null and duplicate listeners are ignored, and none can be removed. The plain showDialog
        // never installs the forwarder, so these listeners go unused there.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l)
        }
    }

    override fun dismiss() {
        Logger2.debug("SimpleDialog dismiss")
        // Drops any pending auto-close so it cannot fire after dismissal. Errors from the base
        // dismiss are logged, not rethrown.
        weakHandler?.removeCallbacksAndMessages(null)
        weakHandler = null
        try {
            super.dismiss()
        } catch (e: Throwable) {
            Logger2.error(e, "Error SimpleDialog dismiss  $e")
        }
    }

    /**
     * @param onAutoClose when dialog dismiss caused by autoCloseTime, onAutoClose will be invoke before dismiss.
     *
     */
    fun setAutoClose(autoCloseTime: Int, onAutoClose: (() -> Unit)? = null) {
        Logger2.info("SimpleDialog setAutoClose autoCloseTime=${autoCloseTime}")
        // Zero or negative times post nothing. Each call posts another timer, and earlier ones
        // stay pending. For example, 3 becomes 3 * 1000 = 3000 ms.
        if (autoCloseTime > 0) {
            if (weakHandler == null) {
                weakHandler = WeakHandler(Looper.getMainLooper())
            }

            weakHandler?.postDelayed({
                // If the dialog is already hidden by then, neither the callback nor dismiss runs.
                if (isShowing) {
                    Logger2.info("SimpleDialog execute autoClose")
                    onAutoClose?.invoke()
                    dismiss()
                }
            }, autoCloseTime * SECOND_VALUE)
        }
    }
}
