package plugindownload

import android.app.Application
import android.os.Looper
import app.manager.AppManager
import com.tencent.start.di.StartModules
import config.AppConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import standin.CloudPlatform
import standin.LocalHost
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginDownloaderTest {

    private class Result : PluginDownloader.DownloadListener {
        var done = false
        var file: File? = null
        var errorCode: Int? = null
        override fun onSuccess(file: File?) {
            this.file = file
            done = true
        }

        override fun onError(errorCode: Int) {
            this.errorCode = errorCode
            done = true
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun await(result: Result) {
        val end = System.currentTimeMillis() + 10_000
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aLibraryNamedByTheCloudConfigIsFetchedFromTheCdnAndRefusedWhenItsMd5DoesNotMatch() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        startKoin { androidContext(app); modules(StartModules().modules) }
        val body = ByteArray(200_000) { (it % 253).toByte() }
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        val source = File(app.cacheDir, "so-net.zip").apply { writeBytes(body) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/so/net.zip" to source.absolutePath)))
        val host = LocalHost.start()
        val key = "android-phone-dynamic-so-info-net" + if (GlobalContext.get().get<AppConfig>().isTestEnv()) "-test" else ""
        val config = JSONObject(mapOf("downloadurl" to "$host/so/net.zip", "md5" to md5, "size" to body.size,
            "zipVersionName" to "7", "downloadType" to 1))
        CloudPlatform.get().put("cloud_config", JSONObject(mapOf(key to config.toString())))
        ShadowStatFs.registerStats(app.filesDir, 1000, 1000, 1000)

        val info = PluginDownloader().requestConfig("net")!!
        assertEquals("7", info.version)
        val good = Result()
        PluginDownloader().downloadPlugin(app, info, good)
        await(good)
        assertNull(good.errorCode)
        assertTrue(good.file!!.readBytes().contentEquals(body))
        assertEquals("dymc_net_zip", good.file!!.name)

        val bad = Result()
        PluginDownloader().downloadPlugin(app, info.copy(md5Value = "0123456789abcdef0123456789abcdef", sourceVersion = "8"), bad)
        await(bad)
        assertTrue(bad.done && bad.file == null && bad.errorCode != null)
    }
}
