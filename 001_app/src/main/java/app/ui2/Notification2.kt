package app.ui2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tencent.start.AppResources

/**
 * 游戏内通知气泡：图标、文字（可按剩余秒数倒计时刷新）与至多两个按钮（各带角标），显示在页面的
 * 通知容器里。[TipsBuilder] 按位置传入各项：未设置的资源为 -1，文字为 null。
 *
 * show 显示并开始计时；按钮点击交给其点击回调（未设时第一个按钮为监听方的 onShow，第二个为 onHide）后隐藏；
 * 时间到时监听方收到原因（onReason）后隐藏；dismiss 关闭（onClose）；
 * cancel / abandon / discard 直接丢弃，不再回调。
 */
class Notification2(
    private val activity: FragmentActivity,
    private val layoutId: Int,
    private val fillRatio: Float,
    private val iconRes: Int?,
    private val iconRatio: String?,
    private val message: CharSequence?,
    private val firstText: CharSequence?,
    private val firstTextColor: Int,
    private val firstBackground: Int,
    private val firstImage: String,
    private val firstImageRatio: Float,
    private val firstBadgeText: String?,
    private val firstBadgeBackground: Int,
    private val secondText: CharSequence?,
    private val secondTextColor: Int,
    private val secondBackground: Int,
    private val secondImage: String,
    private val secondImageRatio: Float,
    private val secondBadgeText: String?,
    private val secondBadgeBackground: Int,
    private val duration: Int,
    private val textFormatter: ((textRes: Int) -> CharSequence?)?,
    private var listener: TipsListener?
) {
    /** Why a tip went away without a click. */
    enum class TipReason { TIMEOUT, CLOSED }

    /** The first button's click (onShow), the second's (onHide), a close and why the tip went away unclicked. */
    interface TipsListener {
        fun onShow(tips: Notification2)
        fun onClose()
        fun onReason(reason: TipReason)
        fun onHide(tips: Notification2)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var view: View? = null
    private var messageView: TextView? = null
    private var remainSeconds = 0
    var isShowing = false
        private set

    /** The first and second buttons' clicks; the tip hides after either. */
    var onFirstClick: ((Notification2) -> Unit)? = null
    var onSecondClick: ((Notification2) -> Unit)? = null

    fun context(): Context = activity

    /** Builds the tip's views ahead of showing it. */
    fun prepare() {
        if (view != null) return
        val root = LayoutInflater.from(activity).inflate(layoutId, null, false) as ViewGroup
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        if (iconRes != null && iconRes > 0) {
            content.addView(ImageView(activity).apply { setImageResource(iconRes) })
        }
        messageView = TextView(activity).apply {
            text = message
        }
        content.addView(messageView)
        firstText?.let { content.addView(button(it, firstTextColor, firstBackground, firstBadgeText, true)) }
        secondText?.let { content.addView(button(it, secondTextColor, secondBackground, secondBadgeText, false)) }
        root.addView(content)
        view = root
    }

    private fun button(text: CharSequence, textColor: Int, background: Int, badge: String?, first: Boolean): View {
        val button = Button(activity).apply {
            this.text = if (badge.isNullOrEmpty()) text else "$text ($badge)"
            if (textColor > 0) setTextColor(ContextCompat.getColor(activity, textColor))
            if (background > 0) setBackgroundResource(background)
            setOnClickListener {
                val click = if (first) onFirstClick else onSecondClick
                when {
                    click != null -> click(this@Notification2)
                    first -> listener?.onShow(this@Notification2)
                    else -> listener?.onHide(this@Notification2)
                }
                hide()
            }
        }
        return button
    }

    /**
     * Shows the tip in the page's notification container for [seconds] (the builder's duration).
     * With a text formatter, the text shows the countdown and refreshes each second; at its end the
     * tip hides by timeout.
     */
    fun show(seconds: Int = duration) {
        if (isShowing || activity.isFinishing) return
        prepare()
        val container = activity.findViewById<ViewGroup>(AppResources.ViewIds.notifyTipsContainer)
            ?: activity.findViewById(android.R.id.content)
        val width = (activity.resources.displayMetrics.widthPixels * fillRatio).toInt()
        container.addView(view, FrameLayout.LayoutParams(width.coerceAtLeast(ViewGroup.LayoutParams.WRAP_CONTENT),
            ViewGroup.LayoutParams.WRAP_CONTENT))
        isShowing = true
        remainSeconds = seconds
        if (remainSeconds > 0) tick()
    }

    private fun tick() {
        if (!isShowing) return
        messageView?.text = textFormatter?.invoke(remainSeconds) ?: message
        if (remainSeconds <= 0) {
            listener?.onReason(TipReason.TIMEOUT)
            hide()
            return
        }
        remainSeconds--
        handler.postDelayed({ tick() }, 1000L)
    }

    private fun remove(): Boolean {
        handler.removeCallbacksAndMessages(null)
        val shown = isShowing
        (view?.parent as? ViewGroup)?.removeView(view)
        isShowing = false
        return shown
    }

    /** Takes the tip away. */
    fun hide() {
        remove()
    }

    /** Closes the tip for good: the listener hears it closed. */
    fun dismiss() {
        remove()
        listener?.onClose()
    }

    /** Drops the tip with no callback, shown or not. */
    fun cancel() {
        remove()
        release()
    }

    fun abandon() = cancel()

    fun discard() = cancel()

    fun release() {
        listener = null
        onFirstClick = null
        onSecondClick = null
    }
}
