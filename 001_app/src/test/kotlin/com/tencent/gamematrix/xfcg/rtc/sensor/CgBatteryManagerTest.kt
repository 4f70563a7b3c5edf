package com.tencent.gamematrix.xfcg.rtc.sensor

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.tencent.gamematrix.xfcg.rtc.messagechannel.IMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CgBatteryManagerTest {
    @Test
    fun syncingAgainKeepsOneReceiverSoEachBatteryChangeIsSentOnce() {
        var sends = 0
        val channel = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMessageChannel::class.java)) { _, method, _ ->
            if (method.name == "sendBatteryEvent") sends++
            null
        } as IMessageChannel
        val app = RuntimeEnvironment.getApplication()
        val manager = CgBatteryManager(app)
        manager.syncBatteryInfo(channel)
        manager.syncBatteryInfo(channel)

        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sends)

        manager.onDestroy()
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 70))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sends)
    }
}
