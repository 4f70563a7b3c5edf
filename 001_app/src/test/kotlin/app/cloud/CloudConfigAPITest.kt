package app.cloud

import android.app.Application
import app.config3.StartConfigImpl
import app.download2.DeviceInfo
import app.download2.HttpUtil
import app.manager.AppManager
import app.sdk.CommonHeaderProvider
import com.tencent.start.di.StartModules
import config.BaseUrlConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudConfigAPITest {

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BaseUrlConfig.BASE_URL_SETTING)
    }

    private fun api(): CloudConfigAPI {
        val app = RuntimeEnvironment.getApplication()
        // As the app's start sets it.
        AppManager.appContext = app
        val config = StartConfigImpl(app)
        return CloudConfigAPI(app, config, BaseUrlConfig(config), DeviceInfo(app), ZennoRioBridge(),
            HttpUtil(CommonHeaderProvider()), "1.0.200.1")
    }

    @Test
    fun configValuesComeFromThePlatformHostThroughTheEncodedRequest() {
        CloudPlatform.get().put("cloud_config", JSONObject(mapOf("android-phone-apm-switch" to "1")))
        LocalHost.start()

        assertEquals("1", api().getCfgString("android-phone-apm-switch", "", connectDefault = "0"))
        // A biz type the platform does not hold gives no value, not the default.
        assertNull(api().getCfgString("android-phone-other-switch", "", connectDefault = "0"))
    }

    @Test
    fun anEmptyBizTypeListGivesNoValues() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(StartModules().modules) }
        // As the splash sets it, each stage of the request is reported.
        val api = api().apply { reporter = GlobalContext.get().get<report2.BeaconApi>() }
        assertEquals(emptyMap<String?, String?>(), api.getCfgStringList(emptyList(), "", connectDefault = null))
    }

    @Test
    fun anUnreachableHostGivesTheCallersDefault() {
        System.setProperty(BaseUrlConfig.BASE_URL_SETTING, "http://127.0.0.1:1")
        assertEquals("0", api().getCfgString("android-phone-apm-switch", "", connectDefault = "0"))
    }
}
