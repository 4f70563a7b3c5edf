/*
 * Shows one text message as a view added to a given container and removes it again on dismiss. The
 * message is set on the TextView tagged "message" in the inflated layout, and non-empty spanned
 * text takes precedence over the plain string. A queue owner assigns the sequence id and listeners
 * before calling show. Later, dismiss removes the view and notifies the dismiss listener. The
 * duration and priority are only reported back, so the caller decides when dismiss runs and in
 * what order toasts appear.
 */
package app.toast

import android.content.Context
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.start.AppResources
import app.util2.Logger2

/**
 * 一个简易的文字Toast，默认在3.5秒后自动消失。
 * 文字显示在布局中tag为"message"的TextView上。
 */
class TextToastComponent(
    private val text: String,
    private var layoutId: Int = DEFAULT_LAYOUT_ID,
    private val spannedText: Spanned? = null,
    private val duration: Int = ToastManager.LONG_DURATION,
    private val priority: Int = ToastManager.PRIORITY_HIGH,
    private val gravity: Int = Gravity.CENTER,
    private val leftMargin: Int = DEFAULT_LEFT_MARGIN,
    private val topMargin: Int = DEFAULT_TOP_MARGIN
) : ToastComponent {

    /**
     * These two fields are set only by a show call that passes the visibility check, and dismiss
     * needs both of them to remove the view.
     */
    private var toastView: View? = null
    private var container: ViewGroup? = null

    /**
     * Assigned by the queue owner through setSequenceId; among toasts with equal priority, the
     * smaller id is shown first.
     */
    private var sequenceId: Int = 0

    private var showListener: SwitchPanelBindingBase? = null
    private var dismissListener: DismissListener? = null

    /**
     * The value is in milliseconds and is the delay before the manager auto-dismisses; the default
     * LONG_DURATION is 3500.
     */
    private fun getDisplayDuration() = duration

    fun getGravity(): Int {
        return gravity
    }

    fun getLayoutId(): Int {
        return layoutId
    }

    fun getMessage(): String {
        return text
    }

    fun getPriorityLevel(): Int {
        return priority
    }

    fun setLayoutId(id: Int) {
        this.layoutId = id
    }

    override fun getDuration(): Int {
        return getDisplayDuration()
    }

    override fun getText(): String {
        return getMessage()
    }

    override fun show(container: ViewGroup, context: Context) {
        // When the container is hidden, nothing is added and the show listener does not fire.
        // ToastManager still records this toast as current and dismisses it after its duration.
        if (container.visibility != View.VISIBLE) {
            Logger2.debug(
                "${ToastManager.TAG} thread text: $text, sequenceId: ${getSequenceId()}," +
                        " priority: ${getPriority()}, rootView not visible"
            )
            return
        }
        this.container = container
        // FrameLayout params carry the gravity and margins. With default arguments the view is
        // centred, with a 33-pixel top margin and no left margin.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = this@TextToastComponent.gravity
            leftMargin = this@TextToastComponent.leftMargin
            topMargin = this@TextToastComponent.topMargin
        }
        // A new view is inflated on every show, so showing the same component twice overwrites the
        // reference to the first view.
        toastView = createView(context)
        container.addView(toastView, lp)
        showListener?.onShow()

        Logger2.debug(
            "${ToastManager.TAG} thread text: $text, sequenceId: ${getSequenceId()}," +
                    " priority: ${getPriority()}, rootView: $container"
        )
    }

    override fun canShow(): Boolean {
        return true
    }

    override fun dismiss() {
        // If dismiss runs before any successful show, nothing is removed, but the dismiss listener
        // is still notified.
        if (toastView != null && container != null) {
            container?.removeView(toastView)
        }
        dismissListener?.onDismiss()
    }

    override fun getSequenceId(): Int {
        return sequenceId
    }

    override fun setShowListener(showListener: SwitchPanelBindingBase) {
        this.showListener = showListener
    }

    override fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun setSequenceId(sequenceId: Int) {
        this.sequenceId = sequenceId
    }

    private fun createView(context: Context): View {
        // The -1 sentinel is replaced once, on the first inflate. After that, getLayoutId returns
        // the real custom_toast id instead of -1.
        if (layoutId == DEFAULT_LAYOUT_ID) {
            layoutId = AppResources.LayoutIds.custom_toast
        }
        // Because the root is null, the layout's own root params are dropped and the params built
        // in show apply instead.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        // If the layout has no view tagged "message", the view is shown without any text being
        // set.
        view.findViewWithTag<TextView?>("message")?.let {
            // Spanned text is used only when it is non-null and non-empty; an empty Spanned falls
            // back to text.
            when (spannedText != null && spannedText.isNotEmpty()) {
                true -> it.text = spannedText
                false -> it.text = text
            }
        }

        return view
    }

    companion object {
        private const val DEFAULT_LAYOUT_ID = -1
        private const val DEFAULT_TOP_MARGIN = 33
        private const val DEFAULT_LEFT_MARGIN = 0
    }
}
