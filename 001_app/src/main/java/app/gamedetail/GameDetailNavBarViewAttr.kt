/*
 * Holds the bar's title and share flag as observable properties. shareVisible stores the inverse
 * of its argument in hideShare.
 */
package app.gamedetail

import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.base.ComposeAttr as DialogInfo

/**
 * 游戏详情页导航栏
 */
class GameDetailNavBarViewAttr : DialogInfo() {

    /**
     * 标题
     */
    var title: String by observable("")

    /**
     * 隐藏分享
     */
    var hideShare: Boolean by observable(false)

    fun title(value: String) { title = value }

    fun shareVisible(visible: Boolean) { hideShare = !visible }
}
