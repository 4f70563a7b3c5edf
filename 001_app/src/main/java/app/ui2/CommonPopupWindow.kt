/*
 * Popup window shown from an anchor view whose dismiss catches and logs any throwable from the
 * base dismiss, so the error does not reach the caller.
 */
package app.ui2

import android.view.View
import android.widget.PopupWindow
import app.util2.Logger2

open class CommonPopupWindow(
    val anchorView: View, val popupWidth: Int, val popupHeight: Int, val isfocus: Boolean
) :
    PopupWindow(anchorView, popupWidth, popupHeight, isfocus) {

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (throwable: Throwable) {
            Logger2.error(throwable, "Error CommonPopupWindow dismiss  $throwable")
        }
    }
}
