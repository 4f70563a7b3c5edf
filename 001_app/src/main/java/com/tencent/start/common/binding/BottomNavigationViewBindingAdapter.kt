/*
 * Binding adapters that let layout expressions drive a BottomNavigationView: one sets the selected
 * menu item from a bound id, the other forwards the id of each item the user picks to a command.
 */
package com.tencent.start.common.binding

import android.view.MenuItem
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("itemSelected")
    fun setItemSelected(
        view: BottomNavigationView,
        id: Int,
    ) {
        view.selectedItemId = id
    }

    @JvmStatic
    @BindingAdapter("itemSelectedCommand")
    fun setItemSelectedCommand(
        view: BottomNavigationView,
        itemSelectedCommand: DelegateCommandWithParam<Int>?,
    ) {
        view.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                itemSelectedCommand?.execute(item.itemId)
                // Returning true lets the tapped item show as selected even when the command is
                // null or its guard refuses.
                return true
            }
        })
    }
}
