/*
 * Spinner adapters that send each selection's position and row id to a command, and set the
 * selected position from data.
 */
package app.binding

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.BindingAdapter

object SpinnerBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["selectCommand"])
    fun bindSelectCommand(view: Spinner, command: Pair2<Int, Long>?) {
        // Replaces any earlier listener; onNothingSelected is left empty, so that event reaches no
        // command.
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                command?.b(position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    @JvmStatic
    @BindingAdapter("selectedIndex")
    fun setSelectedIndex(view: Spinner, index: Int) {
        // Called on every bind with the bound index.
        view.setSelection(index)
    }
}
