/*
 * Collects toast settings and text in chained setters and passes them to a new CustomToast in
 * build(), which does not show it.
 */
package app.ui2

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class CustomToastBuilder(
    val context: Context,
    val layoutRes: Int,
    val duration: Int = Toast.LENGTH_SHORT,
    val gravity: Int = Gravity.CENTER,
    private val xOffset: Int = 0,
    private val yOffset: Int = 0
) {
    /**
     * build() throws if neither setText nor setTextRes ran first, and whichever of the two ran
     * last wins.
     */
    private lateinit var _message: String

    fun build(): CustomToast {
        return CustomToast(context, layoutRes, _message, duration, gravity, xOffset, yOffset)
    }

    fun setTextRes(textRes: Int): CustomToastBuilder {
        this._message = context.getString(textRes)
        return this
    }

    fun setText(message: String): CustomToastBuilder {
        this._message = message
        return this
    }
}
