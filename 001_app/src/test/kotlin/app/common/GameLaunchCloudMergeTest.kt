package app.common

import android.app.Application
import app.cloud.CloudConfigAPI
import app.config3.StartConfigImpl
import app.data2.CloudSession
import app.download2.DeviceInfo
import app.download2.HttpUtil
import app.manager.AppManager
import app.sdk.CommonHeaderProvider
import app.storage.KeyValueStore
import app.storage.MmkvStorage
import app.user.UserRepositoryImpl
import config.AppConfig
import config.BaseUrlConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameLaunchCloudMergeTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLaunchsConfigsComeInOneRequestAndTheLayoutsAreKeptForTheGame() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        val config = StartConfigImpl(app)
        val store = MmkvStorage(app)
        startKoin {
            modules(module {
                single<AppConfig> { config }
                single<KeyValueStore> { store }
                single<CloudSession> { UserRepositoryImpl(app, store, ZennoRioBridge()) }
                single { VirtualLayoutCacheRepository(get()) }
                single {
                    CloudConfigAPI(app, config, BaseUrlConfig(config), DeviceInfo(app), ZennoRioBridge(),
                        HttpUtil(CommonHeaderProvider()), "1.0.200.1")
                }
            })
        }
        val pluginKey = if (config.isTestEnv()) "android-phone-plugin-info-test" else "android-phone-plugin-info"
        CloudPlatform.get().put("cloud_config", JSONObject(mapOf(
            pluginKey to "plugin-2",
            "android-phone-use-surfaceview" to "1",
            "android-phone-virtual-layout-cache" to "layout-7",
            "dnf-virtual-btn-activity-value" to "dnf-1"
        )))
        LocalHost.start()

        val data = GameLaunchCloudMerge().requestMergeConfig("g1")!!

        assertEquals("plugin-2", data.appPluginInfo)
        assertEquals("1", data.useSurfaceView)
        // A key the platform does not hold is merged as empty.
        assertEquals("", data.h265BlackList)
        assertEquals("layout-7", store.getString("android-phone-virtual-layout-cache_g1", ""))
        assertEquals("dnf-1", store.getString("key_config_activity_dnf", ""))
    }
}
