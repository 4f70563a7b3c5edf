package com.tencent.start.ui

import host.until
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.download2.DeviceInfo
import app.download2.DisplayAdapter
import app.manager.AppManager
import com.tencent.start.di.StartModules
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import viewmodel2.UpgradeModel.UpgradeState
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun button(activity: UpgradeActivity, text: String): Button {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        return views.filterIsInstance<Button>().single()
    }

    @Test
    fun theOfferedPackageIsDownloadedCheckedAndInstalledAndLeavingAnOfferThatIsNotForcedGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        val koin = startKoin { androidContext(app); modules(StartModules().modules) }.koin
        // As the application proxy does on start.
        koin.get<DisplayAdapter>().init(app, koin.get<DeviceInfo>())
        val host = LocalHost.start()
        val apk = File(app.filesDir, "offered.apk").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        val md5 = MessageDigest.getInstance("MD5").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/pkg/app.apk" to apk.absolutePath)))
        CloudPlatform.get().put(
            "upgrade",
            JSONObject(mapOf("version_code" to Int.MAX_VALUE, "version" to "9.0.0", "url" to "$host/pkg/app.apk", "md5" to md5))
        )

        // Opened by a route: the page asks the upgrade host itself and offers what it answers.
        val activity = Robolectric.buildActivity(UpgradeActivity::class.java, Intent(app, UpgradeActivity::class.java)).setup().get()
        val model = activity.activityViewModel
        until { model.uiType.get() == UpgradeState.UPGRADE_READY }
        assertEquals(UpgradeState.UPGRADE_READY, model.uiType.get())
        assertEquals(md5, model.upgradeMd5.get())

        // A package whose md5 differs is thrown away and the offer stays.
        model.download("$host/pkg/app.apk", "0".repeat(32))
        until { model.uiType.get() != UpgradeState.UPGRADE_DOWNLOADING }
        assertEquals(UpgradeState.UPGRADE_READY, model.uiType.get())
        assertFalse(File(app.cacheDir, "upgrade/${"0".repeat(32)}.apk").exists())

        button(activity, "Upgrade ok").performClick()
        until { model.uiType.get() == UpgradeState.UPGRADE_INSTALL }
        shadowOf(Looper.getMainLooper()).idle()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(File(app.cacheDir, "upgrade/$md5.apk").readBytes().contentEquals(apk.readBytes()))

        // Leaving an offer that is not forced lets the splash go on.
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
