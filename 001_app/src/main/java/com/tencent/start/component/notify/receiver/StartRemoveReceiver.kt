/*
 * Receives a broadcast carrying an integer id under the removeId extra and reposts it on the
 * default EventBus as a SocketRemoveEvent for subscribers to handle.
 */
package com.tencent.start.component.notify.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import app.util2.Logger2 as Logger
import event.push.SocketRemoveEvent

/**
 * 通知栏清理广播receiver
 */
class StartRemoveReceiver : BroadcastReceiver() {

    companion object {
        const val REMOVE_ID_KEY = "removeId"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra both yield 0, so subscribers cannot tell these cases
        // apart from a real id of 0.
        val removeId = intent?.getIntExtra(REMOVE_ID_KEY, 0) ?: 0
        Logger.info("StartRemoveReceiver onReceive removeId is $removeId")
        EventBus.getDefault().post(SocketRemoveEvent(removeId))
    }

}
