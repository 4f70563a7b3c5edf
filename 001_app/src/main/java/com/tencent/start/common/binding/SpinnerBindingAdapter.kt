/*
 * Binding adapters for a Spinner. selectCommand installs a selection listener that forwards each
 * selected position and row id to the command. selectedIndex sets the selection from the bound
 * index.
 */
package com.tencent.start.common.binding

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object SpinnerBindingAdapter {

    @BindingAdapter("selectCommand")
    @JvmStatic
    fun selectCommand(spinner: Spinner, selectCommand: DelegateCommandWithParam2<Int, Long>?) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null command still installs the listener, and selections are then ignored.
                selectCommand?.execute(position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
    }

    @BindingAdapter("selectedIndex")
    @JvmStatic
    fun setSelectedIndex(spinner: Spinner, index: Int) {
        spinner.setSelection(index)
    }
}
