/*
 * Supplies data-binding adapters that turn layout attributes into view listeners, visibility,
 * alpha, colours, size, margins and focus requests. Click, long-click, focus and key attributes
 * each install a listener that forwards the event, with any bound parameters, to a delegate
 * command. A null command leaves that listener installed but doing nothing. Colour attributes
 * accept a hex string with or without a leading '#', or a colour resource id; parse failures are
 * caught and passed to j_2.a.
 */
package com.tencent.start.common.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.tencent.start.common.utils.OnSingleClickListener
import com.tencent.start.common.view.BaseStartLayout
import com.tencent.start.common.view.RoundCornerImage
import e.l.a.j_2

object ViewBindingAdapter {
    //click 点击事件
    @JvmStatic
    @BindingAdapter("clickCommand")
    fun clickCommand(view: View, clickCommand: DelegateCommand?) {
        // Each call replaces any click listener the view already had, and the command is read only
        // when a click arrives.
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick() {
                clickCommand?.execute()
            }

            // Left empty, so clicks that OnSingleClickListener routes here run no command.
            override fun onFastClick() {
            }
        }
        )
    }

    @JvmStatic
    @BindingAdapter("focusChangeCommand")
    fun focusChangeCommand(view: View, focusCommand: DelegateCommandWithParam2<View, Boolean>?) {
        view.setOnFocusChangeListener { view, hasFocus ->
            focusCommand?.execute(view, hasFocus)
        }
    }

    @JvmStatic
    @BindingAdapter("clickCommand", "clickParam")
    fun <T> clickCommand(
        view: View,
        clickCommand: DelegateCommandWithParam<T>?,
        param: T
    ) {
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick() {
                // param is captured when the adapter runs, so a later change only takes effect
                // once binding calls the adapter again and installs a new listener.
                clickCommand?.execute(param)
            }

            override fun onFastClick() {
            }
        }
        )
    }

    /**
     * Uses the same attributes as the previous overload; binding picks this one when the command
     * takes the view first, giving execute(view, param).
     */
    @JvmStatic
    @BindingAdapter("clickCommand", "clickParam")
    fun <T> clickCommand(
        view: View,
        clickCommand: DelegateCommandWithParam2<View, T>?,
        param: T
    ) {
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick() {
                clickCommand?.execute(view, param)
            }

            override fun onFastClick() {
            }
        }
        )
    }

    @JvmStatic
    @BindingAdapter("clickCommand", "clickParam1", "clickParam2")
    fun <T1, T2> clickCommand(
        view: View,
        clickCommand: DelegateCommandWithParam2<T1, T2>?,
        param1: T1,
        param2: T2
    ) {
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick() {
                clickCommand?.execute(param1, param2)
            }

            override fun onFastClick() {
            }
        }
        )
    }

    @JvmStatic
    @BindingAdapter("clickCommand", "clickParam1", "clickParam2", "clickParam3")
    fun <T1, T2, T3> clickCommand(
        view: View,
        clickCommand: DelegateCommandWithParam3<T1, T2, T3>?,
        param1: T1,
        param2: T2,
        param3: T3
    ) {
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick() {
                clickCommand?.execute(param1, param2, param3)
            }

            override fun onFastClick() {
            }
        }
        )
    }

    /**
     * The bound param comes first, then the view and its new focus state, e.g. execute(item, view,
     * true) when the view gains focus.
     */
    @JvmStatic
    @BindingAdapter("focusCommand", "focusParam")
    fun <T> focusCommand(
            view: View,
            focusCommand: DelegateCommandWithParam3<T, View, Boolean>?,
            param: T
    ) {
        view.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            focusCommand?.execute(param, view, hasFocus)
        }
        )
    }

    @JvmStatic
    @BindingAdapter("viewAlpha")
    fun setViewAlpha(view: View, alpha: Float?) {
        // A null alpha falls back to fully opaque, 1f.
        view.alpha = alpha ?: 1f
    }

    @JvmStatic
    @BindingAdapter("app:requestFocus")
    fun setRequestFocus(view: View, focus: Boolean) {
        // false does nothing here: focus is neither cleared nor is the view made unfocusable.
        if (focus) {
            if (view.visibility == View.VISIBLE) {
                view.isFocusable = true
                view.requestFocus()
            } else {
                // A view that is not yet visible is focused on a later pass of its message queue,
                // so a pending visibility change can apply first; if it is still hidden then,
                // requestFocus returns false.
                view.post(
                    Runnable {
                        view.isFocusable = true
                        view.requestFocus()
                    }
                )
            }
        }
    }

    @JvmStatic
    @BindingAdapter("isVisible")
    fun setIsVisible(view: View, isVisible: Boolean?) {
        // Null counts as visible; false gives INVISIBLE, which keeps the view's layout space,
        // unlike isVisibleOrGone.
        view.visibility = if (isVisible ?: true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("longClickCommand")
    fun setLongClickCommand(
        view: View,
        longClickCommand: DelegateCommand?
    ) {
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                longClickCommand?.execute()
                // Returning true consumes the long press even when the command is null, so no
                // click follows it.
                return true
            }
        })
    }

    @JvmStatic
    @BindingAdapter("keyCommand")
    fun keyCommand(
        view: View,
        keyCommand: DelegateCommandWithParam3WithRet<View, Int, KeyEvent>?
    ) {
        // A null command yields false, so the key goes on to the view's normal handling; otherwise
        // the command's result decides whether it is consumed.
        view.setOnKeyListener { view, keyCode, event ->
            keyCommand?.execute(view, keyCode, event) ?: false
        }
    }

    @JvmStatic
    @BindingAdapter("imgSrcColor")
    fun setImgViewSrcColor(view: ImageView, srcColor: String?) {
        if (srcColor.isNullOrEmpty()) {
            view.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        // e.g. "FF0000" becomes "#FF0000"; Color.parseColor throws IllegalArgumentException on
        // text it can't parse, and the catch below then leaves the view unchanged.
        val color = if (srcColor.startsWith("#")) {
            srcColor
        } else {
            "#$srcColor"
        }
        try {
            view.setImageDrawable(ColorDrawable(Color.parseColor(color)))
        } catch (e: Exception) {
            j_2.a(e, "setViewBgColor: ${e.message}")
        }
    }

    @JvmStatic
    @BindingAdapter("bgColorRes")
    fun setViewBgColorRes(view: View, bgColorRes: Int?) {
        // -1 is treated like null as "no colour"; any other id that fails to resolve makes
        // getColor throw, caught below.
        if (bgColorRes == null || bgColorRes == -1) {
            return
        }
        try {
            view.setBackgroundColor(ContextCompat.getColor(view.context, bgColorRes))
        } catch (e: Exception) {
            j_2.a(e, "setViewBgColorRes: ${e.message}")
        }
    }

    @JvmStatic
    @BindingAdapter("bgColor")
    fun setViewBgColor(view: View, bgColor: String?) {
        if (bgColor.isNullOrEmpty()) {
            view.setBackgroundColor(Color.TRANSPARENT)
            return
        }
        // "80FF0000" becomes "#80FF0000", an 8-digit form parseColor reads as alpha followed by
        // RGB.
        val color = if (bgColor.startsWith("#")) {
            bgColor
        } else {
            "#$bgColor"
        }
        try {
            view.setBackgroundColor(Color.parseColor(color))
        } catch (e: Exception) {
            j_2.a(e, "setViewBgColor: ${e.message}")
        }
    }

    @JvmStatic
    @BindingAdapter("isVisibleOrGone")
    fun isVisibleOrGone(view: View, isVisible: Boolean?) {
        // Null counts as visible; false gives GONE, so the view takes no layout space.
        view.visibility = if (isVisible ?: true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("viewWidth")
    fun setViewWidth(view: View, viewWidth: Int) {
        // layoutParams must already be non-null, e.g. set by a parent; assigning them back
        // requests a new layout. Values are pixels or the MATCH_PARENT/WRAP_CONTENT constants.
        view.layoutParams.also {
            it.width = viewWidth
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter("viewHeight")
    fun setViewHeight(view: View, viewHeight: Int) {
        view.layoutParams.also {
            it.height = viewHeight
            view.layoutParams = it
        }
    }

    @JvmStatic
    @BindingAdapter("viewPosX", "viewPosY")
    fun setViewPos(view: View, viewPosX: Int, viewPosY: Int) {
        view.layoutParams.let {
            // The cast needs params extending MarginLayoutParams, or it throws ClassCastException;
            // position is set as left and top margins in pixels.
            val mp = it as ViewGroup.MarginLayoutParams
            mp.leftMargin = viewPosX
            mp.topMargin = viewPosY
            view.layoutParams = mp
        }
    }

    @JvmStatic
    @BindingAdapter("needShowBottomCorner")
    fun needShowBottomCorner(view: View, needShowBottom: Boolean = true) {
        j_2.a("DjmTest,needShowBottomCorner view is $view,needShowBottom is $needShowBottom")
        // Views other than RoundCornerImage are left untouched.
        if (view is RoundCornerImage) {
            // corner flags understood by RoundCornerImage.setRoundStyle
            val style = if (needShowBottom) {
                17
            } else {
                4369
            }
            view.setRoundStyle(style, true)
        }
    }

    @JvmStatic
    @BindingAdapter("dataSource")
    fun <T> setDataSource(view: View, datsSource: T) {
        // Views other than BaseStartLayout ignore the value; the type parameter lets any data
        // object pass through unchanged.
        if (view is BaseStartLayout) {
            view.bindDataSource(datsSource)
        }
    }
}
