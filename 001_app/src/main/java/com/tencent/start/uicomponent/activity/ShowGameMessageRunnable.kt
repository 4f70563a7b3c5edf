/*
 * Runnable that passes its message and the handler's activity to _game.showGameMessage.
 */
package com.tencent.start.uicomponent.activity

internal class ShowGameMessageRunnable(private val handler: StartZennoRioPlayActivity.GameStatusHandler, private val message: String) : Runnable {
    override fun run() {
        handler.activity.run { _game.showGameMessage(message, this@run) }
    }
}
