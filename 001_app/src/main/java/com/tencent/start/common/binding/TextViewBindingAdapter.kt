/*
 * Binding adapters that set a TextView's text, color, width, gravity, background and link handling
 * from layout attributes. Most of them take nullable values and leave the view unchanged on null,
 * so a binding evaluated before its data arrives does nothing. Each method acts alone, and none of
 * them share state.
 */
package com.tencent.start.common.binding

import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import k.f.a.i0
import kotlin.jvm.JvmStatic

/**
 * textview的databinding扩展
 */
object TextViewBindingAdapter {

    @BindingAdapter("contentResId", "contentInfo")
    @JvmStatic
    fun setTextContent(textView: TextView, contentResId: Int?, contentInfo: String?) {
        // A non-empty contentInfo wins over contentResId, e.g. ("", 5) shows resource 5's string.
        // A resource id of 0 or less with no info leaves the text untouched.
        when {
            contentInfo != null && contentInfo.isNotEmpty() -> textView.text = contentInfo
            contentResId != null && contentResId > 0 -> textView.setText(contentResId)
        }
    }

    @BindingAdapter("spannableString")
    @JvmStatic
    fun spannableString(textView: TextView, spannableString: SpannableString?) {
        spannableString?.let {
            textView.text = spannableString
        }
    }

    @BindingAdapter("spannedText")
    @JvmStatic
    fun spannedText(textView: TextView, spannedText: String?) {
        spannedText?.let {
            // The string is parsed as HTML so tags become styled spans, and null leaves the
            // current text.
            textView.text = Html.fromHtml(spannedText)
        }
    }

    @BindingAdapter("textColor")
    @JvmStatic
    fun setTextColor(textView: TextView, color: Int?) {
        color?.let {
            textView.setTextColor(it)
        }
    }

    @BindingAdapter("textColorId")
    @JvmStatic
    fun setTextColorId(textView: TextView, id: Int?) {
        id?.let {
            // The value is a color resource id resolved against the view's context, unlike
            // textColor, which takes the color value directly.
            textView.setTextColor(ContextCompat.getColor(textView.context, it))
        }
    }

    @BindingAdapter("textMaxWidth")
    @JvmStatic
    fun setTextMaxWidth(textView: TextView, maxWidth: Int) {
        // Zero keeps the current max width rather than clamping it to 0 px.
        if (maxWidth == 0 ) return
        // dp转px
        textView.maxWidth = i0.b(textView.context, maxWidth)
    }

    @BindingAdapter("gravity")
    @JvmStatic
    fun setTextGravity(textView: TextView, gravity: Int?) {
        gravity?.let {
            textView.gravity = gravity
        }
    }

    @BindingAdapter("strike")
    @JvmStatic
    fun strikeText(textView: TextView, text: String?) {
        text?.let {
            // Only the exact string "0.0" hides the view, keeping its layout space. Any other
            // text, even "0" or "0.00", is struck through instead.
            if (text == "0.0") {
                textView.visibility = View.INVISIBLE
            } else {
                // Assigning flags replaces every existing paint flag with just these two.
                textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
        }
    }

    // 富文本
    @BindingAdapter("richText", "richType")
    @JvmStatic
    fun richText(textView: TextView, text: String?, isCost: Boolean) {
        // The span covers the first two characters (the whole text if shorter). A null text, before
        // the data arrives, leaves the current text.
        val ss = SpannableString(text ?: return)
        val end = minOf(2, ss.length)
        if (isCost) {
            ss.setSpan(ForegroundColorSpan(Color.RED), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ss.setSpan(ForegroundColorSpan(Color.BLUE), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = ss
    }

    @BindingAdapter("linkClickable")
    @JvmStatic
    fun linkClickable(textView: TextView, linkClickable:Boolean?) {
        // Any non-null value, false included, installs the link movement method, and null does
        // nothing.
        linkClickable?.let {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @BindingAdapter("textBackgroundResId")
    @JvmStatic
    fun setTextBackground(textView: TextView, @DrawableRes bgResId:Int){
        textView.background = ContextCompat.getDrawable(textView.context, bgResId);
    }

    @BindingAdapter("defaultStatusText", "newStatusText", "isNewStatus")
    @JvmStatic
    fun setStatusText(textView: TextView, defaultStatusText: Int?, newStatusText: Int?,isNewStatus:Boolean) {
        // Both resource ids must be present; otherwise the text is left as it was, whatever
        // isNewStatus is.
        if(defaultStatusText == null || newStatusText == null){
            return
        }
        if (isNewStatus) {
            textView.text = textView.context.getString(newStatusText)
        } else {
            textView.text = textView.context.getString(defaultStatusText)
        }
    }
}
