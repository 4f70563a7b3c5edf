/*
 * A FrameLayout that inflates a menu layout, keeps its container hidden until the main check box
 * is checked, and passes clicks on the container's buttons to a caller-supplied handler with the
 * button's position. Checking btn_main shows menu_container, and a button click unchecks btn_main,
 * which that same listener maps to hiding the menu. setMenuType shows or hides only the entries
 * tagged "debug".
 */
package com.tencent.start.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.view.children
import com.tencent.start.R
import j.d.a.i2.a.a
import kotlinx.android.synthetic.main.layout_floating_menu.*

class FloatingMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_floating_menu, this, true)

        // Starts hidden, so only btn_main's listener can reveal the container.
        showMenu(false)
        // Coroutine-based checked-change listener: toggles the menu with the main button
        findViewById<CheckBox>(R.id.btn_main).a { _, isChecked ->
            showMenu(isChecked)
        }
    }

    fun showMenu(show: Boolean) {
        if (show) {
            menu_container.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the closed menu takes no layout space.
            menu_container.visibility = View.GONE
        }
    }

    fun setMenuType(debugType: Boolean) {
        // Only entries tagged "debug" are affected
        menu_container.children.forEach { v ->
            if (v.tag == "debug") {
                // Hidden debug buttons still keep their index in onMenuClick.
                v.visibility = if (debugType) View.VISIBLE else View.GONE
            }
        }
    }

    fun onMenuClick(handler: (Int, View) -> Unit) {
        // The index counts only Button children, so for children [Button, TextView, Button] the
        // handler gets 0 and 1.
        menu_container.children.filter { it is Button }.forEachIndexed { index, v ->
            // Coroutine-based click listener: closes the menu, then reports the clicked entry
            v.a {
                (findViewById<CheckBox>(R.id.btn_main)).isChecked = false
                handler.invoke(index, v)
            }
        }
    }
}
