package zennorio.bridge

import android.app.Application
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import com.tencent.start.sdk.listener.CGStartGameParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.StreamServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZennoRioBridgeSessionTest {
    private val statuses = CopyOnWriteArrayList<Int>()
    private val listener = CGGameStatusListener { status, _ -> statuses.add(status) }
    private val worker = Executors.newSingleThreadExecutor()

    private fun onWorker(block: () -> Unit) = worker.submit(block).get(5, TimeUnit.SECONDS)

    private fun awaitStatus(status: Int) {
        val end = System.currentTimeMillis() + 5000
        while (status !in statuses && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("status $status in $statuses", status in statuses)
    }

    @Test
    fun startPlaySuspendStopReachTheServerAndTheListener() {
        CloudPlatform.get().load("""{"user": {"uid": "u1", "token": "t1"}, "games": [{"game_id": "g1"}]}""")
        StreamServer.get().reset()
        val bridge = ZennoRioBridge()
        var initOk = false
        onWorker {
            bridge.init(RuntimeEnvironment.getApplication(), CGInitParam.Builder(0, "androidphone", 3, 1).build(),
                object : CGInitResultListener {
                    override fun onSuccess() { initOk = true }
                    override fun onError(module: Int, errorCode: Int, subCode: Int) {}
                })
        }
        assertTrue(initOk)
        onWorker { bridge.startGame(CGStartGameParam.Builder(1, "u1", "g1", "", "", "t1").build(), listener) }
        awaitStatus(21)
        bridge.playGame(listener)
        awaitStatus(37)
        assertEquals("playing", StreamServer.get().state())
        bridge.suspendGame()
        assertEquals("suspended", StreamServer.get().state())
        bridge.stopGame(0)
        assertEquals("stopped", StreamServer.get().state())
    }
}
