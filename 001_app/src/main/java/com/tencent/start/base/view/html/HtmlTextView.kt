package com.tencent.start.base.view.html

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * A text view that shows HTML. A click on a link goes to [onClickATagListener] with the link's
 * href; without a listener the link opens as a plain URL span would.
 */
open class HtmlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var onClickATagListener: ClickableHtmlText? = null

    fun setHtml(html: String?) {
        val spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        val text = SpannableStringBuilder(spanned)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(LinkSpan(span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        movementMethod = LinkMovementMethod.getInstance()
        setText(text)
    }

    private inner class LinkSpan(private val urlSpan: URLSpan) : ClickableSpan() {
        override fun onClick(widget: View) {
            val listener = onClickATagListener
            if (listener != null) {
                listener.onClick(urlSpan.url)
            } else {
                urlSpan.onClick(widget)
            }
        }
    }
}
