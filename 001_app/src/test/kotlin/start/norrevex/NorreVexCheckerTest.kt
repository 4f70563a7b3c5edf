package start.norrevex

import host.stopApp
import app.download2.SystemUtils
import com.tencent.start.entry.CoreApplication
import com.tencent.start.luban.dymic.LubanSo
import com.tencent.start.luban.model.LubanSoLoadState
import com.tencent.start.shell.StartApplication
import com.tencent.start.ui.MainActivity
import config.AppConfig
import host.until
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import standin.CloudPlatform
import standin.LocalHost
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class NorreVexCheckerTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun theMainScreenFetchesTheOfferedSoPackageAndGunInstallsItForTheNextStart() {
        val app = RuntimeEnvironment.getApplication() as StartApplication
        val zip = File(app.cacheDir, "media.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            listOf("arm64-v8a", "armeabi-v7a", "x86_64", "x86").forEach {
                out.putNextEntry(ZipEntry("lib/$it/libstartmedia.so"))
                out.write(ByteArray(64) { 1 })
            }
        }
        val md5 = MessageDigest.getInstance("MD5").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/so/media.zip" to zip.absolutePath)))
        val host = LocalHost.start()
        val key = "android-phone-dynamic-so-info-media" + if (GlobalContext.get().get<AppConfig>().isTestEnv()) "-test" else ""
        val offer = JSONObject(mapOf("downloadurl" to "$host/so/media.zip", "md5" to md5, "size" to zip.length(),
            "zipVersionName" to "7", "matchAppVersionCodeList" to JSONArray(listOf(SystemUtils.versionCode.toString()))))
        CloudPlatform.get().put("cloud_config", JSONObject(mapOf(key to offer.toString())))
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val version = File(app.filesDir, "start_dmcs/${SystemUtils.versionName}/${SystemUtils.versionName}/media/7")
        until { File(version, "dmcs_$md5").exists() }
        assertTrue(File(version, "ds_lib/libstartmedia.so").exists())

        // The next start hands the installed folder to the loader; on the JVM the class loader has
        // no native library path to put it on.
        app.initLuban()
        val loaded = CoreApplication.INSTANCE.loadResult
        assertEquals(File(version, "ds_lib").absolutePath, loaded[LubanSo.SO_TYPE_PREFIX + "media"])
        assertEquals(LubanSoLoadState.State_SO_FAILED.ordinal.toString(), loaded[LubanSo.KEY_SO_STATE])
    }
}
