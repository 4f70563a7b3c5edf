package com.tencent.aisee.proguard

import host.until
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientTest {
    private lateinit var server: ServerSocket
    private val host: String? = System.getProperty("start.base.url")

    /** A host whose answer's body breaks off: it promises 100 bytes and closes after a few. */
    @Before
    fun setUp() {
        server = ServerSocket(0)
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                socket.use {
                    val input = it.getInputStream().bufferedReader(Charsets.ISO_8859_1)
                    var length = 0
                    generateSequence { input.readLine() }.takeWhile { line -> line.isNotEmpty() }.forEach { line ->
                        if (line.startsWith("Content-Length:", true)) length = line.substringAfter(':').trim().toInt()
                    }
                    repeat(length) { input.read() }
                    it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 100\r\n\r\n{\"code\"".toByteArray())
                    it.getOutputStream().flush()
                }
            }
        }
        System.setProperty("start.base.url", "http://127.0.0.1:${server.localPort}")
    }

    @After
    fun tearDown() {
        if (host == null) System.clearProperty("start.base.url") else System.setProperty("start.base.url", host)
        server.close()
    }

    @Test
    fun anAnswerWhoseConnectionDropsReachesTheObserverAsAnError() {
        var error: Throwable? = null
        ApiClient.getInstance().requestUserConfig(object : HttpObserver<com.tencent.aisee.network.response.HttpResult<com.tencent.aisee.network.model.UserConfig>>() {
            override fun onError(e: Throwable) { error = e }
        })
        until { error != null }
        assertTrue(error is java.io.IOException)

        val heard = ArrayList<String>()
        val file = File.createTempFile("upload", ".png").apply { writeBytes(ByteArray(10)); deleteOnExit() }
        ApiClient.getInstance().uploadImage(file, object : FileUploadObserver<ResponseBody>() {
            override fun onProgress(progress: Int) { heard.add("progress") }
            override fun onUploadSuccess(result: ResponseBody) { heard.add("success") }
            override fun onUploadFail(e: Throwable) { heard.add("fail") }
            override fun onComplete() { heard.add("complete") }
        })
        until { "complete" in heard }
        assertEquals(listOf("fail", "complete"), heard)
    }
}
