/*
 * Holds the callback that the character picker calls with the chosen id and name.
 */
package game.charactor

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class CharactorSelectData : TipsCornerMarkBase() {

    /// 选中角色后回调角色 id 与名称
    var handler: ((String, String) -> Unit)? = null

    fun onSelected(handler: (String, String) -> Unit) {
        this.handler = handler
    }
}
