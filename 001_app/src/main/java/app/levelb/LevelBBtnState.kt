/*
 * Holds the launch and close callbacks; onLaunch and onClose store them, and a later call replaces
 * the earlier handler.
 */
package app.levelb

import com.tencent.kuikly.core.base.ComposeEvent

class LevelBBtnState : ComposeEvent() {
    // 点击启动
    var launchHandler: (() -> Unit)? = null

    // 关闭
    var closeHandler: (() -> Unit)? = null

    fun onClose(handler: () -> Unit) {
        closeHandler = handler
    }

    fun onLaunch(handler: () -> Unit) {
        launchHandler = handler
    }
}
