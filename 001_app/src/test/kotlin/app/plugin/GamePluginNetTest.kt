package app.plugin

import android.app.Application
import android.os.Looper
import app.gameplugin.utils.GamePluginTools
import app.manager.AppManager
import app.download2.SystemUtils
import app.plugin2.GamePluginInfo
import app.plugin2.PluginStrategyInfo
import com.tencent.start.common.utils.GeneralCloudSwitch
import com.tencent.start.di.StartModules
import host.until
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class GamePluginNetTest {

    private class Result : GamePluginNet.PluginDownloadListener {
        var success = false
        var reason: Int? = null
        override fun onProgress(progress: Int) {}

        override fun onSuccess() {
            success = true
        }

        override fun onError(reason: Int) {
            this.reason = reason
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun download(info: GamePluginInfo): Result {
        val result = Result()
        GamePluginNet().downloadPlugin(RuntimeEnvironment.getApplication(), info, result)
        val end = System.currentTimeMillis() + 10_000
        while (!result.success && result.reason == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result
    }

    @Test
    fun aPluginFromTheCdnIsKeptOnlyWhenItsMd5AndSignaturePassOrTheSignSwitchIsOff() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        startKoin { androidContext(app); modules(StartModules().modules) }
        val body = ByteArray(150_000) { (it % 241).toByte() }
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        val source = File(app.cacheDir, "game-plugin.apk").apply { writeBytes(body) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/plugins/game.apk" to source.absolutePath)))
        val info = GamePluginInfo(md5 = md5, url = LocalHost.start() + "/plugins/game.apk", size = body.size.toLong(),
            versionName = "3", downloadType = 1)
        val apk = File(GamePluginTools.getApkPath(app, info))
        ShadowStatFs.registerStats(apk.parentFile!!.apply { mkdirs() }, 1000, 1000, 1000)

        // The bytes are not an archive signed like the app, so the sign check refuses and removes them.
        val unsigned = download(info)
        assertEquals(27, unsigned.reason)
        assertFalse(apk.exists())

        val wrongMd5 = download(info.copy(md5 = "0123456789abcdef0123456789abcdef"))
        assertFalse(wrongMd5.success)
        assertTrue(wrongMd5.reason != null && wrongMd5.reason != 27)

        // With the sign switch off in the platform's switch config, once fetched, the verified download is handed on.
        CloudPlatform.get().put("cloud_config", JSONObject().put("android-phone-plugin-sign", "0"))
        val switch = GlobalContext.get().get<GeneralCloudSwitch>()
        switch.startInit()
        until { switch.getGraySwitchValue("android-phone-plugin-sign", "") == "0" }
        assertTrue(download(info).success)
    }

    /** An installed plugin (its marker "<md5>" beside plugin_<md5>.apk, under the app's package folder) is found extracted. */
    @Test
    fun anInstalledPluginIsFoundExtractedAndNotFetchedAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        val info = GamePluginInfo(md5 = "0123456789abcdef0123456789abcdef", url = "https://cdn.example/game.apk", versionName = "3",
            matchVersion = mutableListOf(SystemUtils.versionCode.toString()), strategyList = mutableListOf(PluginStrategyInfo("all")))
        val apk = File(GamePluginTools.getApkPath(app, info))
        File(apk.parentFile!!.apply { mkdirs() }, info.md5).createNewFile()
        assertEquals(2, GamePluginTools.checkPluginStatus(app, "g1", info))
    }
}
