package plugin.download

import host.stopApp
import app.download2.SystemUtils
import com.tencent.start.common.constant.CfgConstant
import com.tencent.start.entry.CoreApplication
import com.tencent.start.luban.catalogue.Catalogue
import com.tencent.start.luban.model.LuBanInstallState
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
import plugin4.CacheDirectories
import standin.CloudPlatform
import standin.LocalHost
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class PluginCheckerTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun theMainScreenFetchesTheOfferedPluginIntoGunsFolderAndGunInstallsIt() {
        val app = RuntimeEnvironment.getApplication() as StartApplication
        // Gun and PluginTools keep the folders of the process's first app; this test's app has its own.
        Catalogue.cachedPluginRoot = ""
        CacheDirectories.cacheDirPath = ""
        val apk = File(app.cacheDir, "plugin.apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            it.write(ByteArray(16))
        }
        val md5 = MessageDigest.getInstance("MD5").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/plugin/start.apk" to apk.absolutePath)))
        val host = LocalHost.start()
        val key = CfgConstant.CONFIG_PLUGIN_INFO + if (GlobalContext.get().get<AppConfig>().isTestEnv()) "-test" else ""
        val offer = JSONObject(mapOf("latestVersion" to "2.14.0", "latestVersionCode" to 7, "md5" to md5,
            "downloadurl" to "$host/plugin/start.apk", "size" to apk.length(), "filter" to "", "hitAppLaunch" to true,
            "matchVersion" to JSONArray(listOf(SystemUtils.versionCode.toString()))))
        CloudPlatform.get().put("cloud_config", JSONObject(mapOf(key to offer.toString())))
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        until { CoreApplication.INSTANCE.installResult != null }

        val fetched = File(app.filesDir, "lbgun/${SystemUtils.versionName}/2.14.0/plugin_7_$md5.apk")
        assertTrue(fetched.readBytes().contentEquals(apk.readBytes()))
        // The JVM has no dex class loader to add the plug-in to: Gun stops at the injection.
        val installed = CoreApplication.INSTANCE.installResult
        assertEquals(LuBanInstallState.State_Dex_Fail.ordinal.toString(), installed["2.14.0"])
        assertTrue(installed["2.14.0_r"]!!.contains("BaseDexClassLoader"))
    }
}
