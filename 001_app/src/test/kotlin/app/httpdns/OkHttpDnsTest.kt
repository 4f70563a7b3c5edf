package app.httpdns

import android.app.Application
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CloudPlatform
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OkHttpDnsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun hostsResolveThroughHttpDnsAndUnknownOnesThroughTheSystem() {
        CloudPlatform.get().put("httpdns", JSONObject(mapOf("cfg.gamehub.example" to "127.0.0.7")))
        startKoin { modules(module { single { ZennoRioBridge() }; single { HttpDnsProxy() } }) }

        val resolved = OkHttpDns.getInstance().lookup("cfg.gamehub.example")
        assertEquals(listOf("127.0.0.7"), resolved.map { it.hostAddress })

        val system = OkHttpDns.getInstance().lookup("localhost")
        assertTrue(system.all { it.isLoopbackAddress })
    }
}
