package com.tencent.gamematrix.gmcg.sdk.impl

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.InputDevice
import android.view.KeyEvent
import android.widget.FrameLayout
import com.tencent.gamematrix.gmcg.api.GmCgError
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper
import com.tencent.gamematrix.xfcg.rtc.XfRtcSdk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.StreamServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CGPlaySessionInputTest {
    private val events = CopyOnWriteArrayList<String>()

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("$what in $events", done())
    }

    @Test
    fun aControllerKeyOnThePlayViewReachesTheStreamThroughTheLocalDeviceChain() {
        CloudPlatform.get().load("""{"devices": [{"deviceID": "d1", "controlkey": "k1", "width": 1280, "height": 720}]}""")
        StreamServer.get().reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        XfRtcSdk.init(activity.application)
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val device = GmCgDeviceInfo.fromJson(CloudPlatform.get().devices().getJSONObject(0))
        val session = CGPlaySessionImpl.createFromDevice(activity, device, GmCgSessionCfg.Builder().build(), container)
        session.setPlayStatusListener(object : GmCgPlayStatusListener {
            override fun onGmCgPlayError(error: GmCgError?) { events.add("error") }
            override fun onGmCgPlayStatusUpdate(playStatus: GmCgPlayStatus?, data: Any?) { events.add("$playStatus") }
        })
        session.setPlayDcEventListener(object : GmCgPlayDcEventListener {
            override fun onGmCgPlayDcConnectionReady() { events.add("dc-ready") }
        })
        session.startPlay()
        await("connected, channel open, first frame") {
            "StatusConnected" in events && "dc-ready" in events && "StatusFirstFramedRendered" in events
        }

        // The controller message the chain builds for this key (value type 3, device 7, key down).
        val expected = GamePadEventHelper.getGamepadKeyEvent(3, 7, InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_BUTTON_A, 0, true)
            .let { Base64.encodeToString(ByteArray(it.remaining()).also { bytes -> it.duplicate().get(bytes) }, Base64.NO_WRAP) }
        val now = SystemClock.uptimeMillis()
        container.getChildAt(0).dispatchKeyEvent(
            KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD))
        await("the controller key on the stream") {
            StreamServer.get().received().any { it.optString("kind") == "rtc-channel" && it.optString("bytes") == expected }
        }
        session.stopPlay()
        session.releasePlay()
    }
}
