package com.tencent.gathererga.core.internal.provider.device

import android.app.Application
import android.os.Build
import com.tencent.gathererga.core.InfoRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AdServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoProvidersTest {

    @Test
    fun anAdRequestCarriesTheDeviceAndPackageAsTheProvidersReadThem() {
        val app = RuntimeEnvironment.getApplication()

        AdServer.ads(app, "native-pos")

        val request = AdServer.lastRequest()
        assertEquals("native-pos", request.getString("placement"))
        assertEquals(Build.MODEL, request.getString("model"))
        assertEquals(Build.BRAND, request.getString("brand"))
        assertEquals(Build.MANUFACTURER, request.getString("manufacturer"))
        assertEquals(Build.VERSION.RELEASE, request.getString("os_version"))
        assertEquals(app.resources.displayMetrics.widthPixels, request.getInt("screen_width"))
        assertEquals(app.packageName, request.getString("package"))
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, request.optString("app_version"))
    }

    @Test
    fun phoneIdentifiersAreRefusedFromApi29AndTheBucketFallsBackToTheResource() {
        val provider = DeviceInfoProvider().apply { setContext(RuntimeEnvironment.getApplication()) }

        val imei = provider.getImei(InfoRequest())
        assertEquals(-102L, imei.status)
        assertNull(imei.value)
        assertEquals(-102L, provider.getSubscriberId(InfoRequest()).status)
        assertEquals(1, provider.getMinScreenWidthBucket(InfoRequest()).value)
        assertEquals(-100L, provider.isHarmonyOs(InfoRequest()).status)
    }

    @Test
    fun aPackageThatCannotBeReadGivesStatus500() {
        val provider = PackageInfoProvider().apply { setContext(null) }

        val version = provider.getVersionName(InfoRequest())

        assertEquals(-500L, version.status)
        assertNull(version.value)
    }
}
