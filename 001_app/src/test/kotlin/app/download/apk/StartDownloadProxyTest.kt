package app.download.apk

import android.app.Application
import android.os.Looper
import app.data2.CloudSession
import app.download.StartDownloadManager
import app.download2.HttpHUCUtil
import app.download2.Md5Utils
import app.storage.KeyValueStore
import app.storage.MmkvStorage
import app.user.UserRepositoryImpl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import standin.CloudPlatform
import standin.LocalHost
import zennorio.bridge.ZennoRioBridge
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartDownloadProxyTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private class Result : HttpHUCUtil.DownloadListener {
        val progress = ArrayList<Int>()
        var code: Int? = null
        var file: File? = null
        override fun onProgress(progress: Int) {
            this.progress.add(progress)
        }

        override fun onFinished(downLoadState: Int, df: File?) {
            code = downLoadState
            file = df
        }
    }

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { ZennoRioBridge() }
                single<KeyValueStore> { MmkvStorage(app) }
                single<CloudSession> { UserRepositoryImpl(app, get(), get()) }
                single { StartDownloadManager(app, get()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun await(result: Result) {
        val end = System.currentTimeMillis() + 10_000
        while (result.code == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPluginComesThroughTheDownloadManagerAndIsKeptOnlyWhenItsMd5Matches() {
        val body = ByteArray(300_000) { (it % 251).toByte() }
        val source = File(app.cacheDir, "plugin-source.zip").apply { writeBytes(body) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/plugins/p1.zip" to source.absolutePath)))
        val url = LocalHost.start() + "/plugins/p1.zip"
        val dir = File(app.filesDir, "plugins").apply { mkdirs() }
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000)

        val good = Result()
        StartDownloadProxy.startDownload(1, url, File(dir, "p1.zip").path, java.security.MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }, body.size.toLong(), good)
        await(good)
        assertEquals(0, good.code)
        assertTrue(good.file!!.readBytes().contentEquals(body))
        assertTrue(good.progress.all { it in 0..1000 })

        val bad = Result()
        val target = File(dir, "p2.zip")
        StartDownloadProxy.startDownload(1, url, target.path, "0123456789abcdef0123456789abcdef", body.size.toLong(), bad)
        await(bad)
        assertEquals(HttpHUCUtil.STATUS_MD5_MISMATCH, bad.code)
        assertFalse(bad.file != null)
    }
}
