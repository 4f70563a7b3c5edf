package app.binding

import android.widget.Button
import androidx.databinding.BindingAdapter

object ButtonBindingAdapter {

    /**
     * A configured button's title and background colours ("#rrggbb"): an empty title colour keeps
     * the current one, an empty background colour makes it transparent.
     */
    @JvmStatic
    @BindingAdapter(value = ["buttonTitleColor", "buttonBgColor"])
    fun setColors(view: Button, titleColor: String?, bgColor: String?) {
        TextViewBindingAdapter2.bindTextColorData(view, null, titleColor)
        BindingAdapters.setBgColor(view, bgColor)
    }
}
