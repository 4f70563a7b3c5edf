package app.download2

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import java.io.File
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpHUCUtilTest {

    private class Result : HttpHUCUtil.DownloadListener {
        var code = Int.MIN_VALUE
        var file: File? = null
        override fun onProgress(progress: Int) {}
        override fun onFinished(downLoadState: Int, df: File?) {
            code = downLoadState
            file = df
        }
    }

    @Test
    fun aPluginFromTheCdnIsKeptOnlyWhenItsMd5Matches() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val source = File(dir, "plugin-source.zip").apply { writeText("plugin body") }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/plugins/p1.zip" to source.absolutePath)))
        val url = LocalHost.start() + "/plugins/p1.zip"

        val good = Result()
        HttpHUCUtil.downLoad(url, File(dir, "p1.zip").path, Md5Utils.md5("plugin body")!!, 11, good)
        assertEquals(HttpHUCUtil.STATUS_OK, good.code)
        assertEquals("plugin body", good.file!!.readText())

        val bad = Result()
        val target = File(dir, "p2.zip")
        HttpHUCUtil.downLoad(url, target.path, "0123456789abcdef0123456789abcdef", 11, bad)
        assertEquals(HttpHUCUtil.STATUS_MD5_MISMATCH, bad.code)
        assertFalse(target.exists())
    }

    @Test
    fun aServerThatStopsSendingMidDownloadEndsTheDownloadAsFailed() {
        val server = ServerSocket(0)
        var peer: Socket? = null
        Thread {
            peer = server.accept().apply { getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\npart".toByteArray()) }
        }.start()
        val result = Result()
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "p3.zip")
        val download = Thread { HttpHUCUtil.downLoad("http://127.0.0.1:${server.localPort}/p3.zip", target.path, "", 100, result) }
        download.start()
        download.join(30_000)
        peer?.close()
        server.close()
        assertEquals(HttpHUCUtil.STATUS_DOWNLOAD_FAILED, result.code)
    }
}
