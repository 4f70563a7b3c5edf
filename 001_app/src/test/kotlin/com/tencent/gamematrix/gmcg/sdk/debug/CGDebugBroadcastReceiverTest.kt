package com.tencent.gamematrix.gmcg.sdk.debug

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CGDebugBroadcastReceiverTest {

    @Test
    fun theDebugActionHandsItsGameSceneToTheListenerUntilUnregistered() {
        val app = RuntimeEnvironment.getApplication()
        val scenes = ArrayList<Int>()
        val receiver = CGDebugBroadcastReceiver { scenes.add(it) }
        receiver.register(app)
        app.sendBroadcast(Intent(CGDebugBroadcastReceiver.ACTION).putExtra("game_scene", 3))
        app.sendBroadcast(Intent(CGDebugBroadcastReceiver.ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        receiver.unregister(app)
        app.sendBroadcast(Intent(CGDebugBroadcastReceiver.ACTION).putExtra("game_scene", 4))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3), scenes)
    }
}
