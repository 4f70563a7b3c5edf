package com.tencent.start.uicomponent.activity

/**
 * Reads the activity from the handler only when it runs, then refreshes the game status.
 */
class DeferredCallRunnable(private val handler: GameStatusHandler) : Runnable {
    override fun run() {
        handler.activity.refreshGameStatus()
    }
}
