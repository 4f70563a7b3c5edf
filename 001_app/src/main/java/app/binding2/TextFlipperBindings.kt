/*
 * Data binding adapters for StartTextFlipperView. Two adapters wrap BooleanCommand<Int> callbacks
 * into the view's click and show listeners, passing along the item index. One adapter feeds the
 * text list, and one starts or resets flipping from a boolean.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import app.binding.BooleanCommand
import com.tencent.start.view.StartTextFlipperView

object TextFlipperBindings {
    /**
     * 绑定文字被点击事件.
     */
    @JvmStatic
    @BindingAdapter("itemClickCommand")
    fun bindItemClickCommand(view: StartTextFlipperView, itemClickCommand: BooleanCommand<Int>?) {
        // Each rebind installs a new listener that replaces the earlier one. When the command is
        // null, the listener is still installed but does nothing on click.
        view.onTextClickListener = object : StartTextFlipperView.OnTextClickListener {
            override fun onTextClicked(index: Int) { itemClickCommand?.b(index) }
        }
    }

    /**
     * 绑定文字显示事件
     */
    @JvmStatic
    @BindingAdapter("itemShowCommand")
    fun bindItemShowCommand(view: StartTextFlipperView, itemShowCommand: BooleanCommand<Int>?) {
        view.onTextShowListener = object : StartTextFlipperView.OnTextShowListener {
            // Same pattern as the click adapter: the shown item's index is forwarded only when a
            // command is bound.
            override fun onTextShown(index: Int) { itemShowCommand?.b(index) }
        }
    }

    /**
     * 设置 [view] 文字列表.
     */
    @JvmStatic
    @BindingAdapter("flipperData")
    fun bindFlipperData(view: StartTextFlipperView, list: List<String>?) {
        // A null or empty list is skipped, so the view keeps the texts it already had instead of
        // being cleared.
        if (!list.isNullOrEmpty()) {
            view.setTexts(list)
        }
    }

    /**
     * 绑定是否停止动画
     */
    @JvmStatic
    @BindingAdapter("stopFlipperAnimation")
    fun bindStopFlipperAnimation(view: StartTextFlipperView, stopanimation: Boolean) {
        // True calls resetFlipping and false calls startFlipping, so every rebind with false calls
        // startFlipping again.
        if (stopanimation)
            view.resetFlipping()
        else
            view.startFlipping()
    }

}
