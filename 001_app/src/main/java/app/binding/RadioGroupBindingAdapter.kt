/*
 * Two-way binding for a RadioGroup's checked id, plus an adapter that rebuilds its children from a
 * list through a ViewFactory. The checkedChanged listener tells data binding to read getCheckedId,
 * and setCheckedId writes the id back only when it differs, which keeps the update from looping.
 */
package app.binding

import android.widget.RadioGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import app.ui2.ViewFactory

object RadioGroupBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["checkItems", "viewFactory"])
    fun <T> bindCheckItems(view: RadioGroup, items: List<T>, factory: ViewFactory<T>) {
        // Old children are removed first so that rebinding never duplicates buttons.
        view.removeAllViews()

        items.forEach {
            val context = view.context
            view.addView(factory.create(context, it))
        }
    }

    @JvmStatic
    @BindingAdapter("checkedId")
    fun setCheckedId(view: RadioGroup, checkedId: Int) {
        if (checkedId != view.checkedRadioButtonId) {
            view.check(checkedId)
        }
    }

    @JvmStatic
    @BindingAdapter("checkedChanged")
    fun setCheckedChangedListener(
        view: RadioGroup,
        listener: InverseBindingListener
    ) {
        view.setOnCheckedChangeListener { _, _ ->
            listener.onChange()
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "checkedId", event = "checkedChanged")
    fun getCheckedId(view: RadioGroup): Int = view.checkedRadioButtonId
}
