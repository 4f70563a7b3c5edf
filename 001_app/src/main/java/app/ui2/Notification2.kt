package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.imagedecode.ImageLoadCallback
import app.imagedecode.StartImageLoader
import app.ui.binding.NotifyBannerBinding
import app.ui.binding.OperateTipsBinding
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

    /**
     * Builds the tip's views ahead of showing it, in the page's frame: on the operating tip's
     * binding (with the buttons' corner badges) when a button has a badge, else on the banner's.
     */
    fun prepare() {
        if (view != null) return
        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(layoutId, null, false) as ViewGroup
        if (firstBadgeText != null || secondBadgeText != null) {
            val tips = OperateTipsBinding.inflate(inflater, root, true)
            badge(tips.markFirst, firstBadgeText, firstBadgeBackground)
            badge(tips.markSecond, secondBadgeText, secondBadgeBackground)
            bind(tips.notifyIcon, tips.notifyText, tips.notifyClose)
            button(tips.notifyFirst, tips.div1, firstText, firstTextColor, firstBackground, firstImage, firstImageRatio, true)
            button(tips.notifySecond, tips.div2, secondText, secondTextColor, secondBackground, secondImage, secondImageRatio, false)
        } else {
            val banner = NotifyBannerBinding.inflate(inflater, root, true)
            bind(banner.notifyIcon, banner.notifyText, banner.notifyClose)
            button(banner.notifyFirst, banner.div1, firstText, firstTextColor, firstBackground, firstImage, firstImageRatio, true)
            button(banner.notifySecond, banner.div2, secondText, secondTextColor, secondBackground, secondImage, secondImageRatio, false)
        }
        view = root
    }

    /** The icon in its ratio, the text, and the close, which dismisses the tip. */
    private fun bind(icon: ImageView, text: TextView, close: View) {
        if (iconRes != null && iconRes > 0) {
            icon.setImageResource(iconRes)
            ratio(icon, iconRatio)
        } else {
            icon.visibility = View.GONE
        }
        text.text = message
        messageView = text
        close.setOnClickListener { dismiss() }
    }

    private fun badge(mark: TextView, text: String?, background: Int) {
        if (text == null) {
            mark.visibility = View.GONE
            return
        }
        mark.text = text
        if (background > 0) mark.setBackgroundResource(background)
    }

    /** A view's width follows its height in the given ratio ("w:h", or a number w / h). */
    private fun ratio(view: View, ratio: String?) {
        if (ratio.isNullOrEmpty()) return
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 0
            dimensionRatio = ratio
        }
    }

    private fun button(
        button: Button, divider: View, text: CharSequence?, textColor: Int, background: Int,
        image: String, imageRatio: Float, first: Boolean
    ) {
        if (text == null) {
            button.visibility = View.GONE
            divider.visibility = View.GONE
            return
        }
        button.text = text
        if (textColor > 0) button.setTextColor(ContextCompat.getColor(activity, textColor))
        if (background > 0) button.setBackgroundResource(background)
        if (image.isNotEmpty()) {
            StartImageLoader.loadWithDrawableCallback(activity, image, null, object : ImageLoadCallback {
                override fun onResourceReady(key: String?, view: View?, drawable: Drawable?) {
                    button.background = drawable
                }

                override fun onLoadFailed(key: String?, e: Exception?) {}
            })
        }
        if (imageRatio > 0f) ratio(button, imageRatio.toString())
        button.setOnClickListener {
            val click = if (first) onFirstClick else onSecondClick
            when {
                click != null -> click(this@Notification2)
                first -> listener?.onShow(this@Notification2)
                else -> listener?.onHide(this@Notification2)
            }
            hide()
        }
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
