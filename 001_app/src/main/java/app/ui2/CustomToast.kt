/*
 * Inflates a layout into a toast, puts the text into the view tagged "message", then applies
 * duration, gravity and offsets before showing the toast and returning it.
 */
package app.ui2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

class CustomToast(
    val context: Context,
    val layoutRes: Int,
    val text: String,
    val duration: Int = Toast.LENGTH_SHORT,
    val gravity: Int = Gravity.CENTER,
    private val xOffset: Int = 0,
    private val yOffset: Int = 0
) {
    fun show(): Toast {
        val result = Toast(context)
        val view  = LayoutInflater.from(context).inflate(layoutRes, null)
        // Without a TextView tagged "message", the text is skipped and the layout shows as
        // inflated.
        view.findViewWithTag<TextView>("message")?.text = text
        result.view = view
        result.duration = duration
        result.setGravity(gravity, xOffset, yOffset)
        result.show()
        return result
    }
}
