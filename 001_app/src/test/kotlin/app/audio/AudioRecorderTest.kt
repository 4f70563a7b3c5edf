package app.audio

import android.app.Application
import com.tencent.start.sdk.listener.CGGameStatusListener
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import com.tencent.start.sdk.listener.CGStartGameParam
import host.Microphone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.StreamServer
import zennorio.bridge.ZennoRioBridge
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [Microphone::class])
class AudioRecorderTest {
    private val statuses = CopyOnWriteArrayList<Int>()
    private val listener = CGGameStatusListener { status, _ -> statuses.add(status) }
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> onWorker(block: () -> T): T = worker.submit(block).get(5, TimeUnit.SECONDS)

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(what, done())
    }

    @Test
    fun theOpenMicrophoneHandsItsFramesToTheStreamUntilClosed() {
        CloudPlatform.get().load("""{"user": {"uid": "u1", "token": "t1"}, "games": [{"game_id": "g1"}]}""")
        StreamServer.get().reset()
        val bridge = ZennoRioBridge()
        onWorker {
            bridge.init(RuntimeEnvironment.getApplication(), CGInitParam.Builder(0, "androidphone", 3, 1).build(),
                object : CGInitResultListener {
                    override fun onSuccess() {}
                    override fun onError(module: Int, errorCode: Int, subCode: Int) {}
                })
        }
        onWorker { bridge.startGame(CGStartGameParam.Builder(1, "u1", "g1", "", "", "t1").build(), listener) }
        await("game started in $statuses") { 21 in statuses }

        assertTrue(onWorker { bridge.openMicrophone() })
        fun frames() = StreamServer.get().received().filter { it.optString("kind") == "audio" }
        await("frames on the stream") { frames().size >= 2 }
        assertEquals(640, frames().first().getInt("length"))

        onWorker { bridge.closeMicrophone() }
        val closed = frames().size
        Thread.sleep(100)
        assertEquals("no frame after closing", closed, frames().size)
        bridge.stopGame(0)
    }
}
