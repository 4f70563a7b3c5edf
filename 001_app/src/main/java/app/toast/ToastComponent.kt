package app.toast

import android.content.Context
import android.view.ViewGroup

/**
 * A toast that ToastManager queues: shown in the screen's content view for its duration, in
 * priority order, then in the order it came.
 */
interface ToastComponent {
    fun getDuration(): Int

    fun getText(): String

    fun show(container: ViewGroup, context: Context)

    fun canShow(): Boolean

    fun dismiss()

    fun getSequenceId(): Int

    fun setSequenceId(sequenceId: Int)

    fun getPriority(): Int

    fun setShowListener(showListener: SwitchPanelBindingBase)

    fun setDismissListener(dismissListener: DismissListener)
}
