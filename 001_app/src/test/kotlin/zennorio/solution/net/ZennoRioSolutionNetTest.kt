package zennorio.solution.net

import android.app.Application
import app.cloud.CloudConfigAPI
import app.config3.StartConfigImpl
import app.data2.CloudSession
import app.download2.DeviceInfo
import app.download2.HttpUtil
import app.manager.AppManager
import app.scene.model.ZennoRioSolutionConfig
import app.sdk.CommonHeaderProvider
import app.solution.SolutionPathProvider
import app.storage.KeyValueStore
import app.storage.MmkvStorage
import app.user.UserRepositoryImpl
import cache.CacheStore
import config.BaseUrlConfig
import host.until
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import standin.CloudPlatform
import standin.LocalHost
import zennorio.bridge.ZennoRioBridge
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZennoRioSolutionNetTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private class Result : ZennoRioSolutionNet.SolutionCallback {
        var config: ZennoRioSolutionConfig? = null
        var error: Int? = null
        override fun onSuccess(solutionConfig: ZennoRioSolutionConfig) {
            config = solutionConfig
        }

        override fun onError(code: Int) {
            error = code
        }
    }

    @Before
    fun setUp() {
        AppManager.appContext = app
        startKoin {
            modules(module {
                single { ZennoRioBridge() }
                single<KeyValueStore> { MmkvStorage(app) }
                single<CloudSession> { UserRepositoryImpl(app, get(), get()) }
                single { StartConfigImpl(app) }
                single {
                    CloudConfigAPI(app, get<StartConfigImpl>(), BaseUrlConfig(get<StartConfigImpl>()), DeviceInfo(app),
                        get(), HttpUtil(CommonHeaderProvider()), "1.0.200.1")
                }
                single { SolutionPathProvider(app) }
                single { CacheStore(get(), get()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun check(net: ZennoRioSolutionNet, gameId: String): Result {
        val result = Result()
        net.checkSolutionConfigAsync(CoroutineScope(SupervisorJob()), gameId, null, result)
        until { result.config != null || result.error != null }
        return result
    }

    @Test
    fun theSolutionPackIsDownloadedFromThePlatformAndUnpackedForAMappedGame() {
        val zip = File(app.cacheDir, "solutions.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("20001/"))
            it.closeEntry()
            it.putNextEntry(ZipEntry("20001/scene_info.json"))
            it.write("{\"scenes\":[]}".toByteArray())
            it.closeEntry()
        }
        val bytes = zip.readBytes()
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val host = LocalHost.start()
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/solutions/pack.zip" to zip.absolutePath)))
        val config = JSONObject(mapOf("version" to 3, "url" to "$host/solutions/pack.zip", "md5" to md5,
            "size" to bytes.size, "downloadType" to 0, "mapping_version" to 1,
            "mapping" to listOf(mapOf("gameId" to "g1", "solution_id" to "20001"))))
        CloudPlatform.get().put("cloud_config",
            JSONObject(mapOf("android-phone-cloud-game-solution" to config.toString())))
        val store = org.koin.core.context.GlobalContext.get().get<CacheStore>()
        ShadowStatFs.registerStats(File(store.getDownloadPath()).parentFile, 1000, 1000, 1000)

        val net = ZennoRioSolutionNet()
        val result = check(net, "g1")
        assertEquals(null, result.error)
        assertEquals(3, result.config!!.version)
        val paths = org.koin.core.context.GlobalContext.get().get<SolutionPathProvider>()
        assertTrue(File(paths.builtInSolutionsDir, "20001/scene_info.json").exists())
        assertTrue(net.hasValidSolutionFile())
        assertEquals(3, store.getSolutionVersion())
        // The config is kept as the mapping cache that the next check falls back to.
        assertEquals(20001, net.readCacheMappingContent()!!.mapping!!.single().solutionId)
    }

    /** Serves version 3 of a pack that holds only 20001/scene_info.json without folder entries, mapped to g1. */
    private fun servePack(): CacheStore {
        val zip = File(app.cacheDir, "solutions.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("20001/scene_info.json"))
            it.write("{\"scenes\":[]}".toByteArray())
            it.closeEntry()
        }
        val md5 = MessageDigest.getInstance("MD5").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
        val host = LocalHost.start()
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/solutions/pack.zip" to zip.absolutePath)))
        val config = JSONObject(mapOf("version" to 3, "url" to "$host/solutions/pack.zip", "md5" to md5,
            "size" to zip.length(), "downloadType" to 0, "mapping_version" to 1,
            "mapping" to listOf(mapOf("gameId" to "g1", "solution_id" to "20001"))))
        CloudPlatform.get().put("cloud_config",
            JSONObject(mapOf("android-phone-cloud-game-solution" to config.toString())))
        val store = org.koin.core.context.GlobalContext.get().get<CacheStore>()
        ShadowStatFs.registerStats(File(store.getDownloadPath()).parentFile, 1000, 1000, 1000)
        return store
    }

    @Test
    fun aPackWithoutFolderEntriesIsUnpackedIntoItsFoldersToo() {
        // as zip tools write it with -D: the file's folder has no entry of its own
        servePack()

        val result = check(ZennoRioSolutionNet(), "g1")
        assertEquals(null, result.error)
        val paths = org.koin.core.context.GlobalContext.get().get<SolutionPathProvider>()
        assertTrue(File(paths.builtInSolutionsDir, "20001/scene_info.json").exists())
    }

    @Test
    fun aCheckForAnUnmappedGameDoesNotLetTheNextMappedGameSkipTheNewPack() {
        val store = servePack()
        // Version 2 of the pack is unpacked on disk.
        store.setSolutionVersion(2)
        assertTrue(File(store.getSolutionPath(), "20001").mkdirs())

        val net = ZennoRioSolutionNet()
        assertEquals(null, check(net, "g2").error)
        assertEquals(null, check(net, "g1").error)
        val paths = org.koin.core.context.GlobalContext.get().get<SolutionPathProvider>()
        assertTrue(File(paths.builtInSolutionsDir, "20001/scene_info.json").exists())
        assertEquals(3, store.getSolutionVersion())
    }
}
