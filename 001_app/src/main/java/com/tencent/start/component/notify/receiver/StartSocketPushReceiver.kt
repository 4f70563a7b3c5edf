/*
 * Turns each received broadcast into an EventSocketPushResult on the default EventBus, carrying
 * the string extra stored under jumpRoute.
 */
package com.tencent.start.component.notify.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import app.util2.Logger2 as Logger
import event.push.EventSocketPushResult

/**
 * socket发布指令广播receiver
 */
class StartSocketPushReceiver : BroadcastReceiver() {

    companion object {
        const val JUMP_ROUTE_KEY = "jumpRoute"

        const val TAG = "StartSocketPushReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.info("StartSocketPushReceiver onReceive intent is $intent")
        // A null intent or an absent extra becomes an empty string, so an event is still posted
        // for every broadcast.
        EventBus.getDefault().post(EventSocketPushResult(intent?.getStringExtra(JUMP_ROUTE_KEY) ?: ""))
    }

}
