package com.tencent.start.uicomponent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.start.uicomponent.event.EventStopGame
import org.greenrobot.eventbus.EventBus

/** Hands the local stop-game broadcast on to the screens as EventStopGame. */
class StartLocalBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.tencent.start.sdk.broadcast.STOP_GAME") {
            EventBus.getDefault().post(EventStopGame())
        }
    }
}
