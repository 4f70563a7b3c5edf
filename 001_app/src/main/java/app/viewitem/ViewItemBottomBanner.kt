/*
 * Mutable bottom banner with url, target and optional click and close commands typed on itself.
 */
package app.viewitem

import app.binding.BooleanCommand

data class ViewItemBottomBanner(var url: String? = "",
                                var clickCmd: BooleanCommand<ViewItemBottomBanner>? = null,
                                var closeClickCmd: BooleanCommand<ViewItemBottomBanner>? = null,
                                var target: String? = "") {

    /**
     * These body fields stay out of equals, hashCode and copy.
     */
    var shownTime = 0L
    var isShown = false
    var showType = 1
    var subtitle = ""
    var buttonText = ""

}
