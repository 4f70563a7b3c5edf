/*
 * Binding adapters that set a TextView's text, colour, compound drawables, paint flags, sizes and
 * margins from layout attributes. Each adapter works only on the view it receives, with no shared
 * state, and many skip their work on a null, zero or empty input, leaving the view's earlier value
 * in place. Padding, max width and start margin pass through dpIntToPx, viewDpIntToPx or
 * TypedValue.applyDimension before use, while viewMaxWidth is used as given. Where two sources
 * compete, a literal value wins over a resource id.
 */
package app.binding

import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.download2.dpIntToPx
import app.download2.viewDpIntToPx
import com.tencent.start.base.view.html.ClickableHtmlText
import com.tencent.start.base.view.html.HtmlTextView

object TextViewBindingAdapter2 {

    /**
     * 是否可点击
     */
    @JvmStatic
    @BindingAdapter(value = ["linkClickable"])
    fun bindLinkClickable(view: TextView, linkClickable: Boolean?) {
        linkClickable?.apply {
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["richText", "richType"])
    fun bindRichText(view: TextView, text: String?, richType: Boolean) {
        val spannableString = SpannableString(text ?: "")
        // Only the first two characters get a colour: "Sale" colours "Sa", a one-character text
        // colours that one character, and null or empty text gets no span because end is 0.
        val end = minOf(2, spannableString.length)
        if (end == 0) {
            // 空文本不着色
        } else if (richType) {
            // 红色
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // 蓝色
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLUE),
                0,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.text = spannableString
    }

    @JvmStatic
    @BindingAdapter(value = ["textColorResId", "textColorData"])
    fun bindTextColorData(
        view: TextView,
        bindTextColorResId: Int?,
        colorData: String?
    ) {
        // The first branch whose test holds wins, and runCatching swallows any throw from it:
        // "#12" makes parseColor throw IllegalArgumentException, the colour stays as it was, and
        // the resource id is not tried as a fallback.
        runCatching {
            when {
                // 优先使用指定的data来显示颜色
                !colorData.isNullOrEmpty() && colorData?.startsWith("#") == true ->
                    view.setTextColor(Color.parseColor(colorData))
                // 第二优先使用指定的bindTextColorResId来显示颜色
                bindTextColorResId != null && bindTextColorResId > 0 -> {
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            bindTextColorResId
                        )
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }.onFailure {
            // DO NOTHING
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["drawableCompoundEndResId", "drawablePadding"])
    fun bindDrawableCompound(view: TextView, resId: Int, drawablePadding: Int = 0) {

        // setCompoundDrawables needs bounds already set, so the size is set to the drawable's
        // minimum width and height. The drawable goes in the right-hand slot, and an id of 0
        // passes null, which removes it.
        val drawable = if (resId == 0) null else ContextCompat.getDrawable(view.context, resId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(null, null, drawable, null)
        // Padding changes only for positive ids; removing the drawable keeps the old padding.
        if (resId != 0 && resId >= 0) {
            view.compoundDrawablePadding = view.viewDpIntToPx(drawablePadding)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["textHtml", "textHtmlClick"])
    fun bindTextHtml(view: HtmlTextView, textHtml: String, listener: ClickableHtmlText? = null) {
        // The HTML is set first, then the tag listener; a null listener replaces any earlier one.
        view.setHtml(textHtml)
        view.onClickATagListener = listener
    }

    /**
     * 根据是否为新状态选择对应的文本
     */
    @JvmStatic
    @BindingAdapter("defaultStatusText", "newStatusText", "isNewStatus")
    fun bindDefaultStatusText(
        view: TextView,
        defaultStatusText: Int?,
        newStatusText: Int?,
        isNewStatus: Boolean
    ) {
        // If either id is null nothing changes, even when the one needed for the current state is
        // present.
        if (defaultStatusText != null && newStatusText != null) {
            if (isNewStatus) {
                view.text = view.context.getString(newStatusText)
            } else {
                view.text = view.context.getString(defaultStatusText)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["isSetStrikeThru"])
    fun setStrikeThru(view: TextView, isSetStrikeThru: Boolean) {
        if (isSetStrikeThru) {
            // The whole flag set is replaced rather than a bit added: true leaves only the
            // strike-through flag, false leaves no flags at all.
            view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            view.paint.flags = 0
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["textBackgroundResId"])
    fun bindTextBackground(view: TextView, resId: Int) {
        // 0 or a negative id clears the background instead of keeping the old one.
        if (resId > 0) {
            view.background = ContextCompat.getDrawable(view.context, resId)
        } else {
            view.background = null
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["textColor"])
    fun bindTextColor(view: TextView, textColor: Int?) {
        // Takes a colour value, not a resource id; null keeps the current colour.
        if (textColor != null) {
            view.setTextColor(textColor)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["textColorRes"])
    fun setTextColorRes(view: TextView, colorRes: Int) {
        // colorRes must name a colour resource; ContextCompat.getColor throws
        // Resources.NotFoundException for 0 or an unknown id.
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    /** The drawable at the text's start, [drawablePadding] dp from it; an id of 0 removes it. */
    @JvmStatic
    @BindingAdapter(value = ["drawableStartResId", "drawablePadding"])
    fun setDrawableStart(view: TextView, resId: Int, drawablePadding: Int) {
        // Passing 0 for the other three slots also removes any top, end and bottom drawable; the
        // relative form puts start on the right in right-to-left layouts.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
        // Padding is applied even when resId is 0.
        view.compoundDrawablePadding = view.viewDpIntToPx(drawablePadding)
    }

    @JvmStatic
    @BindingAdapter(value = ["textColorId"])
    fun bindTextColorId(view: TextView, textColor: Int?) {
        textColor?.apply {
            if (textColor > 0) {
                view.setTextColor(ContextCompat.getColor(view.context, this))
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["contentResId", "contentInfo"])
    fun bindContent(
        view: TextView,
        textResId: Int?,
        contentInfo: String?
    ) {
        // The literal string wins; a null or empty one falls back to the resource id, and with
        // neither the old text stays.
        if (contentInfo != null && contentInfo.isNotEmpty()) {
            view.text = contentInfo
        } else if (textResId != null && textResId > 0) {
            view.setText(textResId)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["textResId"])
    fun bindTextResId(view: TextView, textResId: Int?) {
        if (textResId != null && textResId > 0) {
            view.setText(textResId)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["gravity"])
    fun bindGravity(view: TextView, gravity: Int?) {
        gravity?.let {
            view.gravity = it
        }
    }

    @JvmStatic
    @BindingAdapter("textMaxWidth")
    fun bindTextMaxWidth(view: TextView, textMaxWidth: Int) {
        // 0 means unset and keeps the current max width.
        if (textMaxWidth == 0) return
        view.maxWidth = view.context.dpIntToPx(textMaxWidth)
    }

    /**
     * 设置view的MarginStart
     * @param dp 真实px为 [TypedValue.applyDimension]
     */
    @JvmStatic
    @BindingAdapter("validMarginStart")
    fun bindValidMarginStart(view: TextView, dp: Int) {
        // 16 dp at a density of 2.0 gives 32 px; toInt truncates, so 15 dp at 1.5 gives 22.5 and
        // then 22.
        val marginStartPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), view.resources.displayMetrics
            ).toInt()
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.marginStart = marginStartPx
        }
    }

    @JvmStatic
    @BindingAdapter("spannableString")
    fun bindSpannableString(view: TextView, spanString: SpannableString?) {
        spanString?.let {
            view.text = it
        }
    }

    @JvmStatic
    @BindingAdapter("spannedText")
    fun bindSpannedText(view: TextView, text: String?) {
        text?.let {
            // FROM_HTML_MODE_LEGACY and this two-argument fromHtml need API 24 or higher.
            view.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    @JvmStatic
    @BindingAdapter("strike")
    fun bindStrike(view: TextView, value: String?) {
        value?.let {
            // The string is compared exactly, so "0" or "0.00" are struck through instead.
            // INVISIBLE keeps the view's space; any other value makes it visible again.
            if (value == "0.0") {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
                view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
        }
    }

    @JvmStatic
    @BindingAdapter("viewMaxWidth")
    fun bindViewMaxWidth(view: TextView, viewMaxWidth: Float) {
        // Used as pixels with no dp conversion; the fraction is truncated, so 120.9 gives 120.
        view.maxWidth = viewMaxWidth.toInt()
    }
}
