/*
 * Runnable that, when run, asks the handler's activity to refresh its game status.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.activity.StartZennoRioPlayActivity.GameStatusHandler

class DeferredCallRunnable(private val handler: GameStatusHandler) : Runnable {
    override fun run() {
        handler.activity.refreshGameStatus()
    }
}
