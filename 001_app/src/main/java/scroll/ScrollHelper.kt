package scroll

import android.view.View

/** Follows the scrollable content of the page a scrolling layout currently shows. */
class ScrollHelper {

    /** A page whose content view scrolls inside the layout. */
    interface ScrollableContainer {
        fun getContentView(): View?
    }
}
