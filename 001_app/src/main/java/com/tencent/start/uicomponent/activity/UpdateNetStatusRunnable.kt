/*
 * Sets the net_status widget's mode from the current connection, then puts the reconnect_tip
 * widget into its reconnected display.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.widget.StartNetStatusWidget
import com.tencent.start.uicomponent.widget.StartReconStatusWidget

internal class UpdateNetStatusRunnable(private val handler: StartZennoRioPlayActivity.GameStatusHandler) : Runnable {
    override fun run() {
        handler.activity.run {
            // The explicit == true check sends both false and null from isWifi to mode 1; only a
            // definite Wi-Fi answer selects mode 0.
            if (NetworkUtils.isWifi(this) == true) {
                findViewById<StartNetStatusWidget>(R.id.net_status).setNetMode(0)
            } else {
                findViewById<StartNetStatusWidget>(R.id.net_status).setNetMode(1)
            }
            findViewById<StartReconStatusWidget>(R.id.reconnect_tip).showReconnected()
        }
    }
}
