/*
 * Sends every scroll-offset change of this ScrollView to one optional listener, after the base
 * class has handled it. setScrollViewListener replaces the current listener, and passing null
 * stops the callbacks.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    private var listener: ScrollViewListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (listener != null) {
            // Passes the new horizontal and vertical offsets first, then the old ones, as received
            // from the base class.
            listener?.onScrollChanged2(this, l, t, oldl, oldt)
        }
    }

    fun setScrollViewListener(listener: ScrollViewListener?) {
        this.listener = listener
    }

    interface ScrollViewListener {
        fun onScrollChanged2(
            scrollView: ScrollView?,
            newX: Int,
            newY: Int,
            oldX: Int,
            oldY: Int
        )
    }
}
