package app.auth

import host.stopApp
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.tencent.start.ui.MainActivity
import com.tencent.start.ui.SettingsActivity
import host.until
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class PersistentConnectionManagerTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun aGameDownloadPushedOverTheLongConnectionShowsItsNotificationWhoseTapOpensItsRoute() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "pushed.apk").apply { writeBytes(ByteArray(400_000) { it.toByte() }) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/apk/pushed.apk" to apk.absolutePath)))
        CloudPlatform.get().put("cdn_rate", 80_000) // the download takes five seconds
        val push = JSONObject(mapOf(
            "push_title" to "New game", "push_message" to "Your game is downloading", "game_icon" to "",
            "game_package_name" to "com.example.game", "game_name" to "Game", "game_size" to 400_000,
            "game_download_url" to LocalHost.start() + "/apk/pushed.apk", "game_md5" to "", "jump_route" to "start://route.example/setting",
            "app_id" to "a1"))
        CloudPlatform.get().put("connection", JSONObject().put("commands",
            JSONArray().put(JSONObject(mapOf("business" to 0, "key" to CommandManager.START_DOWNLOAD_APK, "data" to push)))))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<PersistentConnectionManager>().start()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        until { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        val shown = notification.extras
        assertEquals("New game", shown.getCharSequence(Notification.EXTRA_TITLE).toString())
        // the download's progress may already follow the message
        assertTrue(shown.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your game is downloading"))

        // its dismissal clears the pushed downloads; the download goes on without showing the notification again
        val pushed = GlobalContext.get().get<app.sysavo.download.SysaVoDownloadManager>()
        assertTrue(pushed.items.isNotEmpty())
        notification.deleteIntent.send()
        until { pushed.items.isEmpty() }
        assertTrue(pushed.items.isEmpty())
        Thread.sleep(200) // a progress already handed to the notification bar
        app.getSystemService(NotificationManager::class.java).cancelAll() // the swiped notification is gone
        val download = com.tencent.halley.QDDownloader.getInstance().tasks.last { it.url.endsWith("/apk/pushed.apk") }
        until { download.status == com.tencent.halley.downloader.DownloadStatus.COMPLETE }
        CloudPlatform.get().put("cdn_rate", 0)
        assertTrue(notifications.allNotifications.isEmpty())

        // the tap reaches the main screen's home tab, which opens the push's route
        notification.contentIntent.send()
        var opened: Intent? = null
        until { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(SettingsActivity::class.java.name, opened?.component?.className)
    }
}
