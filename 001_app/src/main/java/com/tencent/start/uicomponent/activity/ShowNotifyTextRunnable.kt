/*
 * Runnable that shows the given text in the activity's notify_tip StartNotifyWidget through
 * showNotifyTextForce, with 20 as the second argument.
 */
package com.tencent.start.uicomponent.activity

import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.view.StartNotifyWidget

internal class ShowNotifyTextRunnable(private val handler: StartZennoRioPlayActivity.GameStatusHandler, private val text: String) : Runnable {
    override fun run() {
        handler.activity.findViewById<StartNotifyWidget>(R.id.notify_tip).showNotifyTextForce(text, 20)
    }
}
