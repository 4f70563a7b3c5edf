/*
 * Builds a dialog from a caller-supplied layout by finding child views by tag, then filling or
 * hiding each one from the constructor values. The finished dialog is handed to a dialog manager's
 * queue rather than shown directly. Button clicks go to companion handlers, which dismiss the
 * dialog inside a try-catch that logs failures and then notify the listener. The dialog and
 * content view are kept until the dismiss listener clears both. A view whose tag is missing from
 * the layout is skipped, except the first button, which must exist.
 */
package app.ui2

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.download2.dpIntToPx
import app.dialog.DialogPriority
import app.dialog.StartDialogManager
import app.errormsg.BlurHelper
import com.tencent.start.base.common.view.SimpleDialog
import app.util2.Logger2

class CustomAlert(
    val activity: FragmentActivity,
    val layoutRes: Int,
    val themeRes: Int,
    val widthDp: Int,
    val heightDp: Int,
    val distinctId: String?,
    val title: String?,
    val message: CharSequence,
    val subMessage: CharSequence?,
    val firstButtonText: String,
    val secondButtonText: String?,
    val operateText: String? = "",
    val isDismissOnFirst: Boolean = true,
    val isShowClose: Boolean = false,
    val dlgManager: StartDialogManager,
    val priority: DialogPriority = DialogPriority.TWO,
    val listener: CustomAlertListener?
) {

    /**
     * Set at the end of showDialog and reset to null when the dialog is dismissed.
     */
    var dialog: SimpleDialog? = null
        private set
    /**
     * Null before showDialog and after dismissal, so setOperateVisible does nothing outside that
     * window.
     */
    private var contentView: View? = null

    fun setOperateVisible(isVisible: Boolean) {
        val operateTv: TextView? = contentView?.findViewWithTag(OPERATE_TAG)
        operateTv?.isVisible = isVisible
    }

    fun show() = showDialog()

    fun showDialog() {
        Logger2.info("CustomAlert showStartDialog $message [$activity]")
        // Clears both stored references when the dialog closes, so a later showDialog starts from
        // a fresh inflation.
        fun onDialogDismissed(dialogInterface: DialogInterface?) {
            contentView = null
            dialog = null
        }

        // Returns before anything is inflated, so dialog and contentView keep their previous
        // values.
        if (activity.isDestroyed || activity.isFinishing) {
            Logger2.warn("CustomAlert activity is finished")
            return
        }

        val layoutInflater = LayoutInflater.from(activity)
        // Inflated with no parent, so the root's own layout params are ignored; window size is set
        // later from widthDp and heightDp.
        contentView = layoutInflater.inflate(layoutRes, null)

        // When the layout has a background image, it is filled with a blurred capture of the
        // activity's decor view at full display size; radius and scale are passed to BlurHelper as
        // they are.
        val backgroundImg: ImageView? = contentView?.findViewWithTag(BACKGROUND_IMAGE_TAG)
        backgroundImg?.run {
            val blurOption = BlurHelper.BlurOptions()
            blurOption.width = activity.resources.displayMetrics.widthPixels
            blurOption.height = activity.resources.displayMetrics.heightPixels
            blurOption.radius = 10
            blurOption.scale = 10
            setImageBitmap(
                BlurHelper.blur(
                    activity.window.decorView, blurOption, activity.resources.displayMetrics.densityDpi
                )
            )
        }

        val dialogTitle: TextView? = contentView?.findViewWithTag(DIALOG_TITLE_TAG)
        dialogTitle?.apply {
            // A null or empty title hides the title view instead of leaving it blank.
            if (!title.isNullOrEmpty()) {
                text = title
            } else {
                visibility = View.GONE
            }
        }

        val messageView = contentView?.findViewWithTag<TextView>(MESSAGE_KEY)
        messageView?.apply {
            if (message.isNotEmpty()) {
                text = message
            } else {
                visibility = View.GONE
            }
            // Set even when the message is hidden, so link spans in a CharSequence message respond
            // to taps.
            movementMethod = (LinkMovementMethod.getInstance())
        }

        val subMessageView = contentView?.findViewWithTag<TextView>(SUB_MESSAGE_KEY)
        subMessageView?.apply {
            if (!subMessage.isNullOrEmpty()) {
                text = subMessage
                // Tapping the sub message reports SUB_MESSAGE_KEY to the listener through onAction
                // and does not dismiss.
                setOnClickListener { v -> onSubMessageClick(this@CustomAlert, v) }
            } else {
                visibility = View.GONE
            }
        }

        val secondBtn: View? = contentView?.findViewWithTag(SECOND_BUTTON_TAG)
        val divider: View? = contentView?.findViewWithTag(DIVIDER_TAG)
        // Text is set only when the view is a TextView (Button matches the first branch). With no
        // text, the divider is hidden along with the button.
        if (!secondButtonText.isNullOrEmpty()) {
            when (secondBtn) {
                is Button -> {
                    secondBtn.text = secondButtonText
                }

                is TextView -> {
                    secondBtn.text = secondButtonText
                }
            }
        } else {
            secondBtn?.visibility = View.GONE
            divider?.visibility = View.GONE
        }

        val firstBtn = contentView?.findViewWithTag<View>(FIRST_BUTTON_TAG)
        firstBtn?.apply {
            // An empty label hides the button, but its click listener is still attached below.
            if (firstButtonText.isNotEmpty()) {
                when (firstBtn) {
                    is Button -> {
                        firstBtn.text = firstButtonText
                    }

                    is TextView -> {
                        firstBtn.text = firstButtonText
                    }
                }
            } else {
                visibility = View.GONE
            }
        }

        val simpleDialog = SimpleDialog(activity, themeRes, layoutRes, dlgManager, priority)
        simpleDialog.distinctId = distinctId
        // Back presses cannot cancel the dialog; only the button handlers dismiss it.
        simpleDialog.setCancelable(false)
        simpleDialog.setOnDismissListener { d: DialogInterface? -> onDialogDismissed(d) }
        simpleDialog.setContentView(contentView!!)
        // The layout must contain a view tagged first_button, or this line throws.
        firstBtn!!.setOnClickListener { v: View? ->
            onFirstClick(
                this, simpleDialog, v!!
            )
        }
        secondBtn?.setOnClickListener { v: View? ->
            onSecondClick(
                this, simpleDialog, v!!
            )
        }
        val closeBtn: View? = contentView?.findViewWithTag(CLOSE_BUTTON_TAG)
        closeBtn?.apply {
            // The close button is shown only when isShowClose is true. Its click handler always
            // dismisses the dialog, whether or not it is visible.
            visibility = when(isShowClose) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
        closeBtn?.setOnClickListener { v -> onCloseClick(this, simpleDialog, v) }

        contentView?.findViewWithTag<TextView?>(OPERATE_TAG)?.apply {
            // Visibility follows operateText alone: null or empty gives GONE. This line does not
            // set the view's text.
            visibility = if (operateText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        simpleDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        simpleDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val lp: WindowManager.LayoutParams? = simpleDialog.window?.attributes
        lp?.apply {
            // A positive size is converted from dp to pixels. Zero or a negative value falls back
            // to MATCH_PARENT, so widthDp 0 fills the width.
            width = if (widthDp > 0) activity.dpIntToPx(widthDp) else WindowManager.LayoutParams.MATCH_PARENT
            height = if (heightDp > 0) activity.dpIntToPx(heightDp) else WindowManager.LayoutParams.MATCH_PARENT
        }?.let {
            // Writing the attributes back applies the changed width and height to the window.
            simpleDialog.window?.attributes = it
        }
        // hide navigation and status bars
        simpleDialog.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Stored before enqueueing; the manager decides when the dialog actually shows, according
        // to its priority.
        dialog = simpleDialog
        dlgManager.enqueueDialog(simpleDialog)
    }

    /**
     * onFirst, onSecond and onClose run after the matching click, even if dismissal failed.
     * onAction receives SUB_MESSAGE_KEY when the sub message is tapped.
     */
    interface CustomAlertListener {
        fun onFirst()
        fun onSecond()
        fun onClose()
        fun onAction(action: String)
    }

    companion object {
        /**
         * Public tag values; SUB_MESSAGE_KEY also serves as the action string passed to onAction.
         */
        const val MESSAGE_KEY = "message"
        const val SUB_MESSAGE_KEY = "sub_message"
        private const val BACKGROUND_IMAGE_TAG = "background_image"
        private const val DIALOG_TITLE_TAG = "dlg_title"
        private const val FIRST_BUTTON_TAG = "first_button"
        private const val SECOND_BUTTON_TAG = "second_button"
        private const val DIVIDER_TAG = "divider"
        private const val CLOSE_BUTTON_TAG = "close_button"
        private const val OPERATE_TAG = "operate_tag"

        /**
         * Dismisses only when isDismissOnFirst is true, and the listener is called afterwards even
         * if dismiss threw.
         */
        private fun onFirstClick(alert: CustomAlert, simpleDialog: SimpleDialog, v: View) {
           try {
               if (alert.isDismissOnFirst) {
                   simpleDialog.dismiss()
               }
           } catch (throwable: Throwable) {
               Logger2.error(throwable, "Error CustomAlert dismiss  $throwable")
           }
            alert.listener?.onFirst()
        }

        /**
         * Dismissal here is also controlled by isDismissOnFirst, so one flag governs both buttons.
         */
        private fun onSecondClick(alert: CustomAlert, simpleDialog: SimpleDialog, v: View) {
            try {
                if (alert.isDismissOnFirst) {
                    simpleDialog.dismiss()
                }
            } catch (throwable: Throwable) {
                Logger2.error(throwable, "Error CustomAlert dismiss  $throwable")
            }
            alert.listener?.onSecond()
        }

        /**
         * Dismisses every time, regardless of isDismissOnFirst, before notifying the listener.
         */
        private fun onCloseClick(alert: CustomAlert, simpleDialog: SimpleDialog, v: View) {
            try {
                simpleDialog.dismiss()
            } catch (throwable: Throwable) {
                Logger2.error(throwable, "Error CustomAlert dismiss  $throwable")
            }
            alert.listener?.onClose()
        }

        private fun onSubMessageClick(alert: CustomAlert, v: View) {
            alert.listener?.onAction(SUB_MESSAGE_KEY)
        }
    }
}
