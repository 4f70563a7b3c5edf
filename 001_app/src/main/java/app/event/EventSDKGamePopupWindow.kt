/*
 * Pairs a scene string with a list of PopupWindowItem entries as one read-only value.
 */
package app.event

import app.obnodex.ui.PopupWindowItem

data class EventSDKGamePopupWindow(
    val scene: String,
    val popupWindowItemList: List<PopupWindowItem>
)
