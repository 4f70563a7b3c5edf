package com.tencent.start.ui

import android.content.Intent
import android.view.View
import app.route.RouteConstant
import app.route.StartRoute
import app.ui.binding.ApkDownloadItemBinding
import host.until
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import standin.CloudPlatform
import standin.LocalHost
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class DownloadManagerActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPackageOpenedByItsLinkDownloadsPausesResumesAndGoesToTheInstaller() {
        val application = RuntimeEnvironment.getApplication()
        val body = ByteArray(2_000_000) { (it % 253).toByte() }
        val apk = File(application.cacheDir, "game.apk").apply { writeBytes(body) }
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/apk/game.apk" to apk.absolutePath)))
        CloudPlatform.get().put("cdn_rate", 1_000_000)
        val url = LocalHost.start() + "/apk/game.apk"
        ShadowStatFs.registerStats("/", 1_048_576, 1_048_576, 1_048_576)
        // The file provider keeps the roots it read under an earlier test's data folder: it reads them again.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // The device lets the app install packages and has a package installer.
        shadowOf(application.packageManager).setCanRequestPackageInstalls(true)
        val packageInstaller = android.content.ComponentName("com.android.packageinstaller", "InstallStart")
        shadowOf(application.packageManager).addActivityIfNotPresent(packageInstaller)
        shadowOf(application.packageManager).addIntentFilterForActivity(packageInstaller,
            android.content.IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive"))

        val home = Robolectric.buildActivity(SplashActivity::class.java).get()
        StartRoute.navigate(home, RouteConstant.buildStartUrl("/download_manager?apkUrl=" + URLEncoder.encode(url, "UTF-8") +
            "&apkName=Game&apkSize=2000000&apkPackageName=com.example.game&md5=$md5&appId=a1"))
        val page = Robolectric.buildActivity(DownloadManagerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.AppListBinding>(
            page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!.appRecyclerView
        until { list.childCount > 0 }
        val row = androidx.databinding.DataBindingUtil.getBinding<ApkDownloadItemBinding>(list.getChildAt(0))!!
        assertEquals("Game", row.title.text.toString())
        val received = { row.downloadSize.text.toString().substringBefore('M').toDouble() }

        row.downloadProgress.performClick()
        until { received() > 0.3 }
        val looper = shadowOf(android.os.Looper.getMainLooper())
        looper.idleFor(java.time.Duration.ofSeconds(1)) // a tap within half a second of the last is ignored
        row.downloadProgress.performClick() // downloading: the retain dialog asks before pausing
        until { ShadowDialog.getLatestDialog() != null }
        val pause = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(pause, page.getString(com.tencent.start.R.string.download_pause), View.FIND_VIEWS_WITH_TEXT)
        pause.single().performClick()
        until { row.downloadProgress.contentDescription == page.getString(com.tencent.start.R.string.download_manager_continue) }
        val paused = received()
        Thread.sleep(500)
        looper.idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(paused, received(), 0.0)
        assertTrue(paused < 1.9)

        row.downloadProgress.performClick() // paused: resumes
        var installer: Intent? = null
        until { shadowOf(page).nextStartedActivity?.also { installer = it } != null }
        assertEquals("application/vnd.android.package-archive", installer!!.type)
    }
}
