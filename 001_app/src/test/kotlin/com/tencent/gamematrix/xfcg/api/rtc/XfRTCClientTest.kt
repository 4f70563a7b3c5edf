package com.tencent.gamematrix.xfcg.api.rtc

import android.app.Application
import android.os.Looper
import com.tencent.gamematrix.xfcg.api.CGSessionCtx
import com.tencent.gamematrix.xfcg.api.WebRTCEvents
import com.tencent.gamematrix.xfcg.api.WebRTCParameters
import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo
import com.tencent.gamematrix.xfcg.rtc.XfRtcSdk
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.webrtc.RTCStatsReport
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.StreamServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XfRTCClientTest {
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
    fun connectsThroughSignallingCarriesTheMessageChannelBothWaysAndReportsStats() {
        CloudPlatform.get().load("""{"devices": [{"deviceID": "d1", "controlkey": "k1", "width": 1280, "height": 720}],
            "stream": {"replies": {"ping": "pong"}, "stats": {"RTCInboundRTPVideoStream": {"type": "inbound-rtp", "kind": "video", "framesDecoded": 0}}}}""")
        StreamServer.get().reset()
        val app = RuntimeEnvironment.getApplication()
        XfRtcSdk.init(app)
        val parameters = WebRTCParameters().apply { signalUrl = StreamServer.get().baseUrl() + "/signal" }
        val ctx = CGSessionCtx(CGSessionCtx.DeviceConfig("d1", "k1", "i1"), parameters, "u1", "g1", XfExtraInfo())
        val listener = object : WebRTCEvents {
            override fun onEventConnected(a0: String?, a1: String?, a2: Boolean) { events.add("connected") }
            override fun onEventDataChannelConnected(a0: String?) { events.add("channel") }
            override fun onEventFirstFrameRendered() { events.add("first-frame") }
            override fun onEventChannelData(a0: String?) { events.add("data:$a0") }
        }
        val client = XfRTCClient(app, ctx, FilterSurfaceViewRenderer(app), listener)
        client.start()
        await("connected and channel open") { "connected" in events && "channel" in events }
        await("first frame") { "first-frame" in events }

        client.sendChannelData("ping")
        await("the server's reply") { "data:pong" in events }
        assertTrue(StreamServer.get().received().any { it.optString("text") == "ping" })

        var report: RTCStatsReport? = null
        client.getStats { report = it }
        await("stats") { report != null }
        assertEquals("inbound-rtp", report!!.statsMap["RTCInboundRTPVideoStream"]!!.type)
        client.stop()
    }
}
