/*
 * Data-binding adapter for a side menu entry. All four attributes must be bound, and each binding
 * updates the enabled and selected state, refreshes the view and replaces its click listener.
 */
package viewbinding

import androidx.databinding.BindingAdapter
import app.download2.ClickHandler
import com.tencent.start.pc.common.view.SideMenuSelectTextView
import app.binding.BooleanCommand

object SideMenuSelectBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = ["clickCommand", "clickParam", "selected", "enable"],
        requireAll = true
    )
    fun <T> bindSideMenuSelect(
        view: SideMenuSelectTextView,
        clickCommand: BooleanCommand<T>?,
        clickParam: T,
        isSelected: Boolean,
        enable: Boolean?
    ) {
        // A null enable leaves the view's current value unchanged.
        enable?.let { view.enable = it }
        view.isSelected = isSelected
        view.refreshState()

        view.setOnClickListener(object : ClickHandler {
            override fun a() {}

            // Passes clickParam to the command's b; does nothing when the command is null.
            override fun b() {
                clickCommand?.b(clickParam)
            }
        })
    }


}
