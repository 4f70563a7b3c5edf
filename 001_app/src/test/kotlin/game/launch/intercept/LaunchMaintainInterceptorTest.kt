package game.launch.intercept

import android.os.Looper
import app.download2.DeviceInfo
import app.download2.DisplayAdapter
import app.manager.AppManager
import com.tencent.start.di.StartModules
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import com.tencent.start.ui.BaseStartActivity
import gamelaunch.GameLaunchRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class LaunchMaintainInterceptorTest {

    class Host : BaseStartActivity() {
        override fun layoutId(): Int = 0
    }

    /** Runs the steps in order, as the launch does, and records how the launch ended. */
    class Steps(private val steps: List<Interceptor2>, override val request: GameLaunchRequest, private val index: Int = 0) :
        Interceptor2.Chain {
        var outcome = ""
        private var root: Steps = this

        override fun proceed(request: GameLaunchRequest) {
            if (index == steps.size) root.outcome = "proceeded" else
                steps[index].intercept(Steps(steps, request, index + 1).also { it.root = root })
        }

        override fun finish() {
            if (root.outcome.isEmpty()) root.outcome = "finished"
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        // The app's crash handler, which ends the process, goes while its Koin is swapped: a late thread of an earlier
        // test (its main screen's pendant load, waiting up to 10 s for a token) that asks the stopped Koin is printed.
        Thread.setDefaultUncaughtExceptionHandler(null)
        stopKoin() // the application started its own
        val koin = startKoin { androidContext(app); modules(StartModules().modules) }.koin
        koin.get<DisplayAdapter>().init(app, koin.get<DeviceInfo>())
    }

    @After
    fun tearDown() = stopKoin()

    private fun game(id: String) = """{"game_id": "$id", "name": "Game $id", "icon_image": "$id.png", "type": 1,
        "login_type": 1, "service_id": "s", "icon_set": "", "skip_payment": 0, "show_tag_bit": 0, "free_tag_start_ts": 0,
        "free_tag_end_ts": 0, "publish_time": 0, "develop_company": "d", "operator_company": "o", "category": "rpg",
        "description": "", "max_controller_count": 1, "extension_type": "", "subscribe_mode": 0, "modify_time": 1,
        "gaming_enable": 1, "my_game_info": {"play_time_left": 600, "is_my_game": 1}, "ext_fields": {"ext_info": "{}"}}"""

    private fun platform(gameStatus: Int) = CloudPlatform.get().load(
        """{"games": [${game("g1")}], "maintain": {"data": {"global": {"enable": true, "real_status": 0, "online_time": 0,
           "offline_time": 0, "mts": 0}, "game": [{"game_id": "g1", "real_status": $gameStatus,
           "online_time": "1893456000000", "offline_time": "0"}]}}}"""
    )

    /** Runs the game-info and maintenance steps until the launch goes on or (after 5 s) has ended. */
    private fun launch(): Steps {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val steps = Steps(listOf(LaunchGameInfoInterceptor(), LaunchMaintainInterceptor()), GameLaunchRequest(host, "g1"))
        steps.proceed(steps.request)
        val end = System.currentTimeMillis() + 5000
        while (steps.outcome != "proceeded" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return steps
    }

    @Test
    fun aGameUnderMaintenanceEndsTheLaunch() {
        platform(3)
        val steps = launch()
        assertNotNull(steps.request.gameItem)
        assertEquals("finished", steps.outcome)
    }

    @Test
    fun aFailedMaintenanceQueryLetsTheLaunchGoOn() {
        // The platform has no maintenance data, so its native query answers with an error.
        CloudPlatform.get().load("""{"games": [${game("g1")}]}""")
        assertEquals("proceeded", launch().outcome)
    }
}
