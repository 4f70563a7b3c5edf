/*
 * Binding adapter that forwards each checked-state change of a CheckBox to a Boolean command.
 */
package com.tencent.start.common.binding

import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.databinding.BindingAdapter

object CheckBoxBindingAdapter {
    @JvmStatic
    @BindingAdapter("checkCommand")
    fun checkCommand(view: CheckBox, checkCommand: DelegateCommandWithParam<Boolean>?) {
        // This replaces any earlier listener, and with a null command the listener stays but does
        // nothing.
        view.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                checkCommand?.execute(isChecked)
            }
        })
    }
}
