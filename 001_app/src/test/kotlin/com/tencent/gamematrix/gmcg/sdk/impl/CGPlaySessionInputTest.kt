package com.tencent.gamematrix.gmcg.sdk.impl

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.content.Intent
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import com.tencent.gamematrix.gmcg.api.GmCgError
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg
import com.tencent.gamematrix.xfcg.api.gamepad.utils.GamePadEventHelper
import com.tencent.gamematrix.xfcg.rtc.XfRtcSdk
import com.tencent.tcg.protocol.StartProto
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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

    /** A session on the platform data's device, started in a page's container and connected. */
    private fun connectedSession(platformData: String): Pair<CGPlaySessionImpl, FrameLayout> {
        CloudPlatform.get().load(platformData)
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
        return session to container
    }

    @Test
    fun aControllerKeyOnThePlayViewReachesTheStreamThroughTheLocalDeviceChain() {
        val (session, container) = connectedSession(
            """{"devices": [{"deviceID": "d1", "controlkey": "k1", "width": 1280, "height": 720}]}""")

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

    @Test
    fun aControllersHatMovedStraightFromLeftToRightReleasesLeft() {
        val (session, container) = connectedSession(
            """{"devices": [{"deviceID": "d1", "controlkey": "k1", "width": 1280, "height": 720}]}""")
        val leftUp = GamePadEventHelper.getGamepadKeyEvent(3, 7, InputDevice.SOURCE_GAMEPAD, KeyEvent.KEYCODE_DPAD_LEFT, 1, true)
            .let { Base64.encodeToString(ByteArray(it.remaining()).also { bytes -> it.duplicate().get(bytes) }, Base64.NO_WRAP) }
        for (x in listOf(-1f, 1f)) {
            val now = SystemClock.uptimeMillis()
            val pointer = MotionEvent.PointerProperties().apply { id = 0 }
            val coords = MotionEvent.PointerCoords().apply { setAxisValue(MotionEvent.AXIS_HAT_X, x) }
            container.getChildAt(0).dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
                arrayOf(pointer), arrayOf(coords), 0, 0, 1f, 1f, 7, 0, InputDevice.SOURCE_JOYSTICK, 0))
        }
        await("the left key's release on the stream") {
            StreamServer.get().received().any { it.optString("kind") == "rtc-channel" && it.optString("bytes") == leftUp }
        }
        session.stopPlay()
        session.releasePlay()
    }

    /**
     * The app's start initialises the cloud-game SDK, which registers the stream protocol's command receiver; a cloud
     * phone's stream (the factory's yjp client) with protobuf data channels then carries a command sent as a broadcast.
     */
    @Test
    @Config(application = com.tencent.start.shell.StartApplication::class)
    fun aProtocolCommandBroadcastReachesACloudPhonesStream() {
        try {
            val (session, container) = connectedSession("""{"devices": [{"deviceID": "d1", "controlkey": "k1", "width": 720,
                "height": 1280, "streamType": 1, "streamParam": {"instance_id": "i1", "appid": "a1"}}],
                "stream": {"data_channel_protobuf": true}}""")
            // The latency-detect control message, in its StartMessage envelope, on the start_proto channel.
            val expected = Base64.encodeToString(StartProto.StartMessage.newBuilder().setVersion(1)
                .setControlMsg(StartProto.ControlMessage.newBuilder()
                    .setControlType(StartProto.ControlMessage.ControlType.INPUT_LATENCY_DETECT)).build().toByteArray(), Base64.NO_WRAP)
            container.context.sendBroadcast(Intent("com.tencent.tcg.protocol.CMD_ACTION").putExtra("cmd", "input_latency_detect"))
            await("the command on the stream") {
                StreamServer.get().received().any { it.optString("label") == "start_proto" && it.optString("bytes") == expected }
            }
            session.stopPlay()
            session.releasePlay()
        } finally {
            stopKoin()
        }
    }
}
