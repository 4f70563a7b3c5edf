package app.widget

import android.view.View

/** Hears a float ball's drag (its place on the screen) and its taps; a ball that keeps no place hears only taps. */
interface DragListener {
    fun onDragStart(x: Int, y: Int) {}

    fun onDragMove(x: Int, y: Int) {}

    fun onClick(view: View, x: Int, y: Int)
}
