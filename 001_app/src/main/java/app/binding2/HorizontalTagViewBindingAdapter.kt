/*
 * Data-binding adapters that set margins and vertical padding from float attributes, and fill a
 * HorizontalTagView from a space-separated string.
 */
package app.binding2

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.tencent.start.view.HorizontalTagView

object HorizontalTagViewBindingAdapter {

    const val TAG = "HorizontalTagViewBindingAdapter"

    @JvmStatic
    @BindingAdapter("bottomMargin")
    fun setBottomMargin(view: View, value: Float) {
        // The cast throws ClassCastException unless the layout params are MarginLayoutParams, and
        // assigning them back requests a new layout.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The float is truncated, so 12.7 becomes 12 pixels.
        params.bottomMargin = value.toInt()
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("topMargin")
    fun setTopMargin(view: View, value: Float) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = value.toInt()
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("tags")
    fun setTags(view: HorizontalTagView, tags: String) {
        view.run {
            // An empty string hides the view; otherwise "a b" is split on single spaces into the
            // labels "a" and "b".
            if(tags.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setLabels(tags.split(" "))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("verticalPadding")
    fun setVerticalPadding(view: ConstraintLayout, value: Float) {
        // Left and right padding are kept, and top and bottom both take the truncated value.
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        view.run {
            setPadding(paddingLeft, value.toInt(), paddingRight, value.toInt())
        }
    }
}
