/*
 * Runnable that puts the activity's reconnect_tip widget into its reconnecting display and then
 * calls updateReconnectState on the activity, in that order.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.widget.StartReconStatusWidget

internal class ShowReconnectingRunnable(private val handler: StartZennoRioPlayActivity.GameStatusHandler) : Runnable {
    override fun run() {
        handler.activity.run {
            findViewById<StartReconStatusWidget>(R.id.reconnect_tip).showReconnecting()
            updateReconnectState()
        }
    }
}
