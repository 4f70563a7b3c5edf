package app.auth

import android.app.Notification
import android.app.NotificationManager
import host.until
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
    fun tearDown() = stopKoin()

    @Test
    fun aGameDownloadPushedOverTheLongConnectionShowsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "pushed.apk").apply { writeBytes(ByteArray(100_000) { it.toByte() }) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/apk/pushed.apk" to apk.absolutePath)))
        val push = JSONObject(mapOf(
            "push_title" to "New game", "push_message" to "Your game is downloading", "game_icon" to "",
            "game_package_name" to "com.example.game", "game_name" to "Game", "game_size" to 100_000,
            "game_download_url" to LocalHost.start() + "/apk/pushed.apk", "game_md5" to "", "jump_route" to "start://route.example/setting",
            "app_id" to "a1"))
        CloudPlatform.get().put("connection", JSONObject().put("commands",
            JSONArray().put(JSONObject(mapOf("business" to 0, "key" to CommandManager.START_DOWNLOAD_APK, "data" to push)))))

        GlobalContext.get().get<PersistentConnectionManager>().start()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        until { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single().extras
        assertEquals("New game", shown.getCharSequence(Notification.EXTRA_TITLE).toString())
        // the download's progress may already follow the message
        assertTrue(shown.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Your game is downloading"))
    }
}
