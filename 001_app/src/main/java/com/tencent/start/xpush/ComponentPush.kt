package com.tencent.start.xpush

import android.content.Context
import app.route2.ComponentPaths
import push.PushComponent

/**
 * The push component, loaded by class name at start and found under "/component/push": the push
 * service does not start by itself; the device registers (once) when the user's accounts are first
 * given to it.
 */
class ComponentPush : PushComponent {
    override fun getSnapshot(): String = ComponentPaths.PUSH_PATH

    override fun init() {
        StartPushManager.closeAutoInit()
    }

    override fun initPushCustomInfoWithAccounts(context: Context?, userId: String?, deviceId: String?) {
        StartPushManager.register(context)
        StartPushManager.initPushCustomInfoWithAccounts(context, userId, deviceId)
    }
}
