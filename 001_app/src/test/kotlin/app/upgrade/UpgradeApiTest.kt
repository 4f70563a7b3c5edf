package app.upgrade

import app.config3.StartConfigImpl
import app.download2.HttpUtil
import app.sdk.CommonHeaderProvider
import config.BaseUrlConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.CloudPlatform
import standin.LocalHost

@RunWith(RobolectricTestRunner::class)
class UpgradeApiTest {

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlConfig.BASE_URL_SETTING)
        // The application started Koin; later tests in this sandbox start their own.
        stopKoin()
    }

    private fun check(versionCode: Int): List<Any> {
        val result = ArrayList<Any>()
        val config = StartConfigImpl(RuntimeEnvironment.getApplication())
        UpgradeApi(HttpUtil(CommonHeaderProvider()), BaseUrlConfig(config)).checkUpgrade(
            versionCode, "android-phone-upgrade-app-v3", "device", false,
            object : UpgradeApi.CheckUpgradeListener {
                override fun onUpgradeResult(
                    upgrade: Boolean, md5: String, force: Boolean, latestVersion: String, url: String,
                    platinum: Boolean, featuresInfo: String, cleanInstall: Boolean
                ) {
                    result.addAll(listOf(upgrade, latestVersion, force, url))
                }

                override fun onError(errorCode: Int) {
                    result.add(errorCode)
                }
            })
        return result
    }

    @Test
    fun onlyANewerVersionIsOfferedAndAnUnreachableHostIsAnError() {
        CloudPlatform.get().put(
            "upgrade",
            JSONObject(mapOf("version_code" to 20, "version" to "2.14.0", "url" to "http://127.0.0.1/app.apk", "force" to true))
        )
        LocalHost.start()
        assertEquals(listOf(true, "2.14.0", true, "http://127.0.0.1/app.apk"), check(19))
        assertEquals(false, check(20)[0])

        System.setProperty(BaseUrlConfig.BASE_URL_SETTING, "http://127.0.0.1:1")
        assertEquals(1, check(19).size)
    }
}
