package com.tencent.start.shell

import com.tencent.start.entry.CoreApplication
import com.tencent.start.luban.Gun
import com.tencent.start.luban.catalogue.Catalogue
import com.tencent.start.luban.fuse.FuseUncaughtExHandler
import com.tencent.start.luban.model.LuBanInstallState
import com.tencent.start.luban.model.LuBanLoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class StartApplicationPluginTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pluginFolderIsInstalledAndLoadedThenFusedAfterThreeCrashes() {
        val app = RuntimeEnvironment.getApplication() as StartApplication
        val root = Catalogue.getPluginRootPath(app)
        ShadowStatFs.registerStats(root, 100_000, 100_000, 100_000)
        val versionDir = File(root, "1.2.0").apply { mkdirs() }
        ZipOutputStream(File(versionDir, "start_12_ab12.apk").outputStream()).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            it.write(ByteArray(16))
        }
        val core = CoreApplication.INSTANCE

        // The JVM has no dex class loader to add the plugin to: install and load go through
        // every check and end at the injection, with its reason reported.
        core.installPlugin(HashMap())
        assertEquals(LuBanInstallState.State_Dex_Fail.ordinal.toString(), core.installResult["1.2.0"])
        assertTrue(core.installResult["1.2.0_r"]!!.contains("BaseDexClassLoader"))
        File(versionDir, "ab12").createNewFile()
        app.initLuban()
        assertEquals(LuBanLoadState.State_LOAD_EXCEP.ordinal.toString(), core.loadResult["1.2.0"])
        assertTrue(core.loadResult["1.2.0_r"]!!.contains("BaseDexClassLoader"))
        assertEquals(0, core.pluginVersionCode)

        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        Gun.crashFuse.installCrashHandler()
        val handler = FuseUncaughtExHandler()
        repeat(3) { handler.uncaughtException(Thread.currentThread(), IllegalStateException("in com.tencent.start")) }

        app.initLuban()
        assertEquals(LuBanLoadState.State_Fuse.ordinal.toString(), core.loadResult["1.2.0"])
    }
}
