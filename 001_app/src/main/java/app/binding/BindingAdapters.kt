/*
 * Data binding adapters that turn layout attributes into view settings: size, padding, margins,
 * visibility, colours, alpha, selection and focus, plus key, click, long-click and focus listeners
 * that call bound command objects. Each method is static and stateless and works only on the view
 * it is passed. Null or sentinel values are handled case by case: some fall back to a default,
 * some leave the view unchanged. Colour parse and resource lookup failures are logged rather than
 * thrown.
 */
package app.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.download2.ClickHandler
import app.ui2.ConstraintContainer
import com.tencent.start.base.common.view.RoundCornerImage
import app.util2.Logger2

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("layoutHeightDpFloat")
    fun setLayoutHeightDp(view: View, dp: Float?) {
        // A view with no layout params yet is left untouched.
        val lp = view.layoutParams ?: return
        // The float is truncated and written straight to height, so 12.7 becomes 12; null means
        // WRAP_CONTENT.
        lp.height = dp?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = lp
    }

    /**
     * The listener returns the command's result, so the key event is consumed only when it returns
     * true; a null command yields false and the event passes on.
     */
    @JvmStatic
    @BindingAdapter(value = ["keyCommand"])
    fun setKeyCommand(view: View, command: KeyCommand<View, Int, KeyEvent>?) {
        // 设置KeyListener
        view.setOnKeyListener { v, keyCode, event -> command?.b(v, keyCode, event) ?: false }

    }

    @JvmStatic
    @BindingAdapter("isEnable")
    fun setEnabled(view: View, enabled: Boolean) = run { view.isEnabled = enabled }


    @JvmStatic
    @BindingAdapter("isVisible")
    fun setVisible(view: View, isVisible: Boolean?) {
        // Null means VISIBLE; false means INVISIBLE, which keeps the view's layout space.
        isVisible?.apply { view.visibility = if (this) View.VISIBLE else View.INVISIBLE }
                ?: run { view.visibility = View.VISIBLE }
    }

    @JvmStatic
    @BindingAdapter("isVisibleOrGone")
    fun setVisibleOrGone(view: View, isVisible: Boolean?) {
        // Unlike isVisible, false here gives GONE, so the view gives up its space; null still
        // means VISIBLE.
        isVisible?.apply { view.visibility = if (this) View.VISIBLE else View.GONE }
                ?: run { view.visibility = View.VISIBLE }

    }


    /**
     * 单击事件的处理, 默认带了防止多次点击操作
     */
    @JvmStatic
    @BindingAdapter(value = ["clickCommand"])
    fun setClickCommand(view: View, command: BindingCommand?) = run {
        view.setOnClickListener(object : ClickHandler {
            // Only b() forwards to the command; a() is left empty, unlike fastClickCommand below.
            override fun b() {
                command?.b()
            }

            override fun a() {
            }
        })
    }

    @JvmStatic
    @BindingAdapter("fastClickCommand")
    fun setFastClickCommand(view: View, command: BindingCommand?) = run {
        view.setOnClickListener(object : ClickHandler {
            override fun b() {
                command?.b()
            }

            // Both callbacks forward to the same command, so it runs whichever one ClickHandler
            // invokes.
            override fun a() {
                command?.b()
            }
        })
    }


    /**
     * 设置背景色，
     * @param bgColor 要设置的背景色，为null时代表设置透明
     */
    @JvmStatic
    @BindingAdapter(value = ["bgColor"])
    fun setBgColor(view: View, bgColor: String?) {

        // Null or empty clears the background to transparent and returns early.
        bgColor?.takeIf { it.isNotEmpty() } ?: run { view.setBackgroundColor(Color.TRANSPARENT); return }
        // A missing hash is added, so "FF0000" is parsed as "#FF0000".
        val colorCopy = if (bgColor.startsWith("#")) bgColor else "#$bgColor"
        try {
            view.setBackgroundColor(Color.parseColor(colorCopy))
        } catch (e: Exception) {
            // An unparsable string leaves the current background and only logs.
            Logger2.f(e, "setViewBgColor: ${e.message}")
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["imgSrcColor"])
    fun setImgSrcColor(view: ImageView, bgColor: String?) {
        // Null or empty sets the background, not the image, to transparent.
        bgColor?.takeIf { it.isNotEmpty() } ?: run { view.setBackgroundColor(Color.TRANSPARENT); return }
        val colorCopy = if (bgColor.startsWith("#")) bgColor else "#$bgColor"
        try {
            view.setImageDrawable(ColorDrawable(Color.parseColor(colorCopy)))
        } catch (e: Exception) {
            Logger2.f(e, "setViewBgColor: ${e.message}")
        }

    }

    @JvmStatic
    @BindingAdapter(value = ["bgColorRes"])
    fun setBgColorRes(view: View, colorRes: Int?) {
        // -1 is treated as "no colour", like null, and keeps the current background.
        if (colorRes == null || colorRes == -1) {
            return
        }
        try {
            view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        } catch (e: Exception) {
            Logger2.f(e, "setViewBgColorRes: ${e.message}")
        }
    }


    @JvmStatic
    @BindingAdapter("customViewWidth")
    fun setCustomViewWidth(view: View, width: Int) {
        // The view must already have layout params, or the field write fails.
        when (width) {
            -1 -> {
                // do nothing;
            }
            0 -> {
                val params = view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = params
            }
            else -> {
                val params = view.layoutParams
                params.width = width
                view.layoutParams = params
            }
        }
    }

    /**
     * 点击事件
     */
    @JvmStatic
    @BindingAdapter(value = ["clickCommand", "clickParam"])
    fun <T> setClickCommandWithParam(view: View, command: Pair2<View, T>?, param: T) {
        view.setOnClickListener(object : ClickHandler {
            override fun b() {
                command?.b(view, param)
            }

            override fun a() {
            }
        })
    }

    @JvmStatic
    @BindingAdapter(value = ["clickCommand", "clickParam1", "clickParam2"])
    fun <T1, T2> setClickCommandWithTwoParams(view: View, command: Pair2<T1, T2>?, param1: T1, param2: T2) {
        view.setOnClickListener(object : ClickHandler {
            override fun b() {
                command?.b(param1, param2)
            }

            override fun a() {
            }
        })
    }

    @JvmStatic
    @BindingAdapter(value = ["clickCommand", "clickParam1", "clickParam2", "clickParam3"])
    fun <T1, T2, T3> setClickCommandWithThreeParams(view: View, command: TriBindingCommand<T1, T2, T3>?, param1: T1, param2: T2, param3: T3) {
        view.setOnClickListener(object : ClickHandler {
            override fun b() {
                command?.b(param1, param2, param3)
            }

            override fun a() {

            }
        })
    }

    /**
     * 点击事件,并且需要传一个参进去
     * @param param Command接口的参数
     */
    @JvmStatic
    @BindingAdapter(value = ["clickCommand", "clickParam"])
    fun <T> setClickCommandWithValue(view: View, command: BooleanCommand<T>?, param: T) {
        view.setOnClickListener(object : ClickHandler {
            override fun b() {
                command?.b(param)
            }

            override fun a() {
            }
        })
    }

    /**
     * 长按事件
     */
    @JvmStatic
    @BindingAdapter(value = ["longClickCommand"])
    fun setLongClickCommand(view: View, command: BindingCommand?) {
        // Returning true consumes the long press, so no click follows it, even with a null
        // command.
        view.setOnLongClickListener {
            command?.b()
            true
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["longClickCommand", "longClickParam"])
    fun <T> setLongClickCommandWithParam(view: View, command: BooleanCommand<T>?, param: T) {
        // Same consumption as longClickCommand, with the bound parameter passed to the command.
        view.setOnLongClickListener {
            command?.b(param)
            true
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["focusChangeCommand"])
    fun setFocusChangeCommand(view: View, command: Pair2<View, Boolean>?) {
        // The command gets both gain and loss of focus; nothing runs when it is null.
        view.setOnFocusChangeListener { v, hasFocus -> command?.b(v, hasFocus) }
    }

    @JvmStatic
    @BindingAdapter(value = ["focusCommand", "focusParam"])
    fun <T> setFocusCommand(view: View, command: TriBindingCommand<T, View, Boolean>?, param: T) {
        view.setOnFocusChangeListener { v, hasFocus -> command?.b(param, v, hasFocus) }
    }

    /**
     * 自定义View的高度
     */
    @JvmStatic
    @BindingAdapter(value = ["viewHeight"])
    fun setViewHeight(view: View, height: Int) = run {
        // Like customViewWidth, this needs existing layout params; the height is used with no
        // sentinel mapping.
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }


    @JvmStatic
    @BindingAdapter("viewTopPadding", "viewBottomPadding", "viewLeftPadding", "viewRightPadding")
    fun setViewPadding(view: View, viewTopPadding: Int, viewBottomPadding: Int, viewLeftPadding: Int, viewRightPadding: Int) {
        // The attributes are given top, bottom, left, right, but setPadding takes left, top,
        // right, bottom, hence the reordering.
        view.setPadding(viewLeftPadding, viewTopPadding, viewRightPadding, viewBottomPadding)
    }

    @JvmStatic
    @BindingAdapter("viewPosX", "viewPosY")
    fun setViewPosition(view: View, viewPosX: Int, viewPosY: Int) {
        // The parent must supply margin layout params, or this cast throws.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = viewPosX
        params.topMargin = viewPosY
        view.layoutParams = params
    }

    /**
     * 设置view的宽度
     */
    @JvmStatic
    @BindingAdapter(value = ["viewWidth"])
    fun setViewWidth(view: View, width: Int) {
        val params = view.layoutParams
        params.width = width
        view.layoutParams = params
    }

    /**
     * 设置View的透明度
     */
    @JvmStatic
    @BindingAdapter("viewAlpha")
    fun setViewAlpha(view: View, alpha: Float?) {
        // Null restores full opacity.
        view.alpha = alpha ?: 1f
    }

    @JvmStatic
    @BindingAdapter("isSelected")
    fun setSelected(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
    }

    @JvmStatic
    @BindingAdapter("app:requestFocus")
    fun requestFocusIfVisible(view: View, condition: Boolean) {
        // False does nothing and never clears existing focus.
        if (condition) {
            if (view.visibility == View.VISIBLE) {
                view.isFocusable = true
                view.requestFocus()
            } else {
                // When not yet visible, the request is posted to run later, which gives bindings
                // in the same pass a chance to change visibility first.
                view.post {
                    view.isFocusable = true
                    view.requestFocus()
                }
            }

        }

    }

    @JvmStatic
    @BindingAdapter(value = ["needShowBottomCorner"])
    fun setNeedShowBottomCorner(view: View, needShowBottom: Boolean = true) {
        Logger2.d("DemoTest,needShowBottomCorner view is $view,needShowBottom is $needShowBottom")
        // Views that are not RoundCornerImage ignore this attribute.
        if (view is RoundCornerImage) {
            // corner style flags understood by RoundCornerImage
            val roundStyle = if (needShowBottom) 17 else 4369
            view.setRoundStyle(roundStyle, true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["backgroundResId"])
    fun setBackgroundResId(view: View, backgroundResId: Int) {
        // Zero or negative ids leave the current background in place.
        if (backgroundResId > 0) {
            view.background = ContextCompat.getDrawable(view.context, backgroundResId)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["dataSource"])
    fun <T> setDataSource(view: View, data: T) {
        // Only ConstraintContainer views receive the data; other views ignore it.
        if (view is ConstraintContainer) {
            view.onEvent(data)
        }
    }
}
