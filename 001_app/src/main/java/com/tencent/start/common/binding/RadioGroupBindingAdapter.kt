/*
 * Data-binding adapters that fill a RadioGroup from a list and keep its checked id in two-way
 * sync. setCheckItems clears the group and rebuilds its children through the factory. setCheckedId
 * pushes the bound id into the group. The checkedChanged listener calls onChange, which makes
 * binding read the value back through getCheckedId.
 */
package com.tencent.start.common.binding

import android.widget.RadioGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.tencent.start.common.view.CustomBindViewFactory
import kotlin.jvm.JvmStatic

/**
 * RadioGroup的databinding扩展
 */
object RadioGroupBindingAdapter {

    @BindingAdapter("checkItems", "viewFactory")
    @JvmStatic
    fun <T> setCheckItems(radioGroup: RadioGroup, items: List<T>, factory: CustomBindViewFactory<T>) {
        radioGroup.removeAllViews()
        items.forEach {
            radioGroup.addView(factory.createView(radioGroup.context, it))
        }
    }

    @InverseBindingAdapter(attribute = "checkedId", event = "checkedChanged")
    @JvmStatic
    fun getCheckedId(radioGroup: RadioGroup) = radioGroup.checkedRadioButtonId

    @BindingAdapter("checkedId")
    @JvmStatic
    fun setCheckedId(radioGroup: RadioGroup, id: Int) {
        // check is called only when the bound id differs from the current one, so a value just
        // read back through getCheckedId is not applied again.
        if (id != radioGroup.checkedRadioButtonId) {
            radioGroup.check(id)
        }
    }

    @BindingAdapter("checkedChanged")
    @JvmStatic
    fun setCheckedIdChanged(radioGroup: RadioGroup, listener: InverseBindingListener) {
        radioGroup.setOnCheckedChangeListener { _, _ ->
            listener.onChange()
        }
    }
}
