package app.dsl

import com.tencent.kuikly.core.base.ComposeEvent

/**
 * The launch button's event: handler gets the game id of the chosen version and the launch way.
 */
class LaunchBtnEvent : ComposeEvent() {
    var handler: ((String, Int) -> Unit)? = null

    fun onLaunch(handler: (String, Int) -> Unit) {
        this.handler = handler
    }
}
