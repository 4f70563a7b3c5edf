package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpUtilTest {

    /** A server that answers the POST with an error status: the caller gets that status, not the -1 of no answer. */
    @Test
    fun aPostAnsweredWithAnErrorStatusKeepsThatStatus() {
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            val reply = """{"msg": "bad request"}""".toByteArray()
            exchange.sendResponseHeaders(400, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        try {
            val response = HttpUtil().postForResponse("http://127.0.0.1:${server.address.port}/cloudconfig", """{"a": 1}""")
            assertEquals("400", response["httpCode"])
        } finally {
            server.stop(0)
        }
    }
}
