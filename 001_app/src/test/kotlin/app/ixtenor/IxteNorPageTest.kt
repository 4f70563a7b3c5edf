package app.ixtenor

import host.stopApp
import android.view.View
import com.tencent.start.ui.LaunchActivity
import com.tencent.start.ui.LoginDialogActivity
import com.tencent.start.ui.MainActivity
import host.drag
import host.forgetLastLaunch
import host.prepareQqAccountRun
import host.shows
import host.tap
import host.until
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import login2.LoginResult
import login2.LoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.koin.core.context.GlobalContext
import standin.CloudPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class IxteNorPageTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun theGamesTabAsksALoggedOutUserToLogInAndAfterTheLoginShowsItsRecommendations() {
        prepareQqAccountRun()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shows(main.get(), "Games")!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) } // a finger, through the screen
        until { shows(main.get(), "前往登录") != null }
        tap(main.get(), "前往登录")

        val login = Robolectric.buildActivity(LoginDialogActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }
        main.pause().resume()
        until { shows(main.get(), "还没有在玩的游戏，推荐下面这些") != null }
        assertTrue(shows(main.get(), "前往登录") == null)
    }

    /** A signed-in QQ user who plays Star Racer (g1), on the main screen's Games tab. */
    private fun gamesTabOfStarRacersPlayer(): org.robolectric.android.controller.ActivityController<MainActivity> {
        prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("openType", 1).put("startOpenId", "o1") // the QQ account that launches
        CloudPlatform.get().put("playing", JSONObject("""{"game_list": [{"game_base_id": "g1", "last_game_id": "g1", "name": "Star Racer"}]}"""))
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "icon_image": "", "type": 1, "login_type": 1,
            "service_id": "", "icon_set": "", "skip_payment": 0, "show_tag_bit": 0, "free_tag_start_ts": 0, "free_tag_end_ts": 0,
            "publish_time": 0, "develop_company": "", "operator_company": "", "category": "", "description": "", "max_controller_count": 1,
            "extension_type": "", "subscribe_mode": 0, "modify_time": 1, "gaming_enable": 1, "available_client_types": ["phone"],
            "my_game_info": {"play_time_left": 600, "is_my_game": 1}, "consumption": {"factor": 1}, "ext_fields": {"ext_info": "{}"}}]"""))
        CloudPlatform.get().put("maintain", JSONObject("""{"data": {"global": {"enable": true, "real_status": 0, "online_time": 0,
            "offline_time": 0, "mts": 0}, "game": [{"game_id": "g1", "real_status": 1, "online_time": "0", "offline_time": "0"}]}}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(controller.get(), "Games")
        until { shows(controller.get(), "启动游戏") != null }
        return controller
    }

    @Test
    fun theGamesTabOfALoggedInUserShowsTheGameTheyPlayAndItsLaunchButtonLaunchesIt() {
        val main = gamesTabOfStarRacersPlayer().get()
        assertTrue(shows(main, "Star Racer") != null)
        assertFalse(host.showsA(main, com.tencent.start.view.DefaultLoadingPageView::class.java)) // the loading layer hid

        // the button asks the account-bind sheet, which finds nothing to choose and hands the game to the launch
        forgetLastLaunch()
        shows(main, "启动游戏")!!.let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) } // a finger, through the screen
        until { shadowOf(main).peekNextStartedActivity() != null }
        val launch = shadowOf(main).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, launch.component?.className)
        assertEquals("g1", launch.getStringExtra("gameId"))
    }

    @Test
    fun thePrePlayRouteWithLaunchNowHandsItsGameToTheOpenGamesTabWhichLaunchesIt() {
        val main = gamesTabOfStarRacersPlayer()
        forgetLastLaunch()
        app.route.StartRoute.navigate(main.get(), "start://route.example/pre_play_game?gameId=g1&launchNow=1")
        main.newIntent(shadowOf(main.get()).nextStartedActivity) // the one main screen (singleTask) gets the route's intent
        until { shadowOf(main.get()).peekNextStartedActivity() != null }
        assertEquals(LaunchActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
    }
}
