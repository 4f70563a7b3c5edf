package app.sysavo.download

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.data2.CloudSession
import app.download.StartDownloadManager
import app.download2.FileCacheManager
import app.storage.KeyValueStore
import app.storage.MmkvStorage
import app.user.UserRepositoryImpl
import event.push.EventSocketPushResult
import event.push.SocketRemoveEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import standin.LocalHost
import zennorio.bridge.ZennoRioBridge
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SysaVoDownloadManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = ArrayList<Any>()

    @Subscribe
    fun onRoute(event: EventSocketPushResult) {
        events.add(event)
    }

    @Subscribe
    fun onRemove(event: SocketRemoveEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single { ZennoRioBridge() }
                single<KeyValueStore> { MmkvStorage(app) }
                single<CloudSession> { UserRepositoryImpl(app, get(), get()) }
                single { StartDownloadManager(app, get()) }
            })
        }
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        stopKoin()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPushedGameDownloadsUnderItsNotificationWhoseClickOpensTheRouteAndWhoseDismissalIsRecorded() {
        val body = ByteArray(200_000) { (it % 241).toByte() }
        val source = File(app.cacheDir, "game-source.apk").apply { writeBytes(body) }
        CloudPlatform.get().put("cdn", JSONObject(mapOf("/games/g1.apk" to source.absolutePath)))
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        val manager = SysaVoDownloadManager(org.koin.core.context.GlobalContext.get().get())

        manager.enqueue(
            SysaVoDownloadItem(
                "New game", "Downloading your game", "", "com.example.game", "Game",
                LocalHost.start() + "/games/g1.apk", body.size.toLong(), md5, "app1", "start://game?id=1"
            )
        )

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val file = File(FileCacheManager.getFileDownloadDir(app), "com.example.game.apk")
        waitFor { file.length() == body.size.toLong() && notifications.allNotifications.singleOrNull()?.extras?.getString("android.text") == "Downloading your game" }
        val shown = notifications.allNotifications.single()
        assertEquals("New game", shown.extras.getString("android.title"))
        assertEquals("Downloading your game", shown.extras.getString("android.text"))
        assertTrue(file.readBytes().contentEquals(body))

        shown.contentIntent.send()
        shown.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("start://game?id=1", (events[0] as EventSocketPushResult).route)
        // Progress updates from the download thread post new notifications under the same id, so
        // the dismissal names the notification by its id, not the object shown at first.
        assertEquals(notifications.activeNotifications.single().id, (events[1] as SocketRemoveEvent).removeId)
    }
}
