package com.tencent.start.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
    fun tearDown() = host.stopApp()

    /** The download manager opened by a package's link (the package served by the local CDN), and the package's row. */
    private fun openPackage(name: String = "game.apk", rate: Int = 1_000_000): Pair<DownloadManagerActivity, ApkDownloadItemBinding> {
        // The app's network watch keeps the callback and listeners of an earlier test's process: it forgets them and registers again.
        com.tencent.start.base.common.utils.NetworkUtils.stopMonitoring(RuntimeEnvironment.getApplication())
        com.tencent.start.base.common.utils.NetworkUtils::class.java.getDeclaredField("networkCallback").apply { isAccessible = true }.set(null, null)
        val application = RuntimeEnvironment.getApplication()
        val body = ByteArray(2_000_000) { (it % 253).toByte() }
        val apk = File(application.cacheDir, name).apply { writeBytes(body) }
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/apk/$name" to apk.absolutePath)))
        CloudPlatform.get().put("cdn_rate", rate)
        val url = LocalHost.start() + "/apk/$name"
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
        return page to androidx.databinding.DataBindingUtil.getBinding<ApkDownloadItemBinding>(list.getChildAt(0))!!
    }

    @Test
    fun aPackageOpenedByItsLinkDownloadsPausesResumesAndGoesToTheInstaller() {
        val (page, row) = openPackage()
        assertEquals("Game", row.title.text.toString())
        assertEquals("0.0/1 MB", row.downloadSize.text.toString()) // downloaded/total in whole MB (ApkDownloadShowUtil)
        val received = { row.downloadSize.text.toString().substringBefore('/').toDouble() }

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

    @Test
    fun aDownloadThatTheCdnRefusesSaysSo() {
        val (page, row) = openPackage("gone.apk")
        CloudPlatform.get().put("cdn", JSONObject()) // the CDN no longer has the package
        row.downloadProgress.performClick()
        val error = page.getString(com.tencent.start.R.string.download_dialog_error_content)
        val saysSo = {
            ShadowDialog.getShownDialogs().any { it.isShowing && androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.DialogNetworkBinding>(
                it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))?.tvDialogContent?.text?.toString() == error }
        }
        until { saysSo() }
        assertTrue(saysSo())
        assertEquals(page.getString(com.tencent.start.R.string.download_manager_download), row.downloadProgress.contentDescription)
    }

    @Test
    fun aDownloadThatLosesWiFiStaysPausedOrGoesOnAsTheUserSays() {
        val (page, row) = openPackage("slow.apk", 300_000)
        val received = { row.downloadSize.text.toString().substringBefore('/').toDouble() }
        row.downloadProgress.performClick()
        until { received() > 0.3 }
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val showing = { ShadowDialog.getShownDialogs().filter { it.isShowing && (it as? com.tencent.start.base.dialog.StartDialog)?.activity == page } }
        /** The one dialog that the page's queue shows now: its title and its two buttons' words. */
        fun shown(): List<String> {
            looper.idle()
            until { showing().isNotEmpty() }
            val binding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.DialogNetworkBinding>(
                showing().single().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            return listOf(binding.tvDialogContent, binding.btnFirst, binding.btnSecond).map { it.text.toString() }
        }
        fun tap(button: String) {
            val tapped = ArrayList<View>()
            showing().single().window!!.decorView.findViewsWithText(tapped, button, View.FIND_VIEWS_WITH_TEXT)
            tapped.single().performClick()
        }
        val lost = listOf("Wi-Fi lost: downloads paused", "Stay paused", "Go on")
        host.network("mobile")
        assertEquals(lost, shown())
        tap("Stay paused")
        val paused = received()
        Thread.sleep(500)
        looper.idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(paused, received(), 0.0)

        // Back on Wi-Fi the page asks whether to go on; Wi-Fi is lost again before the user answers: the page's queue
        // holds the Wi-Fi-lost dialog behind the question and shows it once the question is answered.
        val onWiFi = listOf("On Wi-Fi: go on with unfinished downloads?", "Resume later", "Go on")
        host.network("wifi")
        assertEquals(onWiFi, shown())
        host.network("mobile")
        assertEquals(onWiFi, shown())
        tap("Resume later")
        assertEquals(lost, shown())
        tap("Go on")
        until { received() > paused }
        assertTrue(received() > paused)
    }
}
