package obnodex.event

import app.obnodex.ui.PopupWindowItem

/**
 * 游戏弹窗
 * @param scene 场景
 * @param popupWindowItemList 弹窗条目列表
 */
data class SdkGamePopupWindowEvent(
    /**
     * 场景
     */
    val scene: String,
    /**
     * 弹窗条目列表
     */
    val popupWindowItemList: List<PopupWindowItem>,
) {
    /**
     * The list prints through its own toString, so each PopupWindowItem's text appears inline.
     */
    override fun toString(): String {
        return "ObnoDexEventSDKGamePopupWindow(scene=$scene, popupWindowItemList=$popupWindowItemList)"
    }
}
