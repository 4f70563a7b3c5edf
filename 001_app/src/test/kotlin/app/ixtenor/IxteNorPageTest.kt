package app.ixtenor

import android.view.View
import com.tencent.start.ui.LoginDialogActivity
import com.tencent.start.ui.MainActivity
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
import org.json.JSONObject
import org.junit.After
import org.koin.core.context.GlobalContext
import standin.CloudPlatform
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class IxteNorPageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theGamesTabAsksALoggedOutUserToLogInAndAfterTheLoginShowsItsRecommendations() {
        prepareQqAccountRun()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(main.get(), "Games")
        until { shows(main.get(), "前往登录") != null }
        tap(main.get(), "前往登录")

        val login = Robolectric.buildActivity(LoginDialogActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        login.findViewById<View>(com.tencent.start.R.id.layout_login_qq).performClick()
        until { login.isFinishing }
        main.pause().resume()
        until { shows(main.get(), "还没有在玩的游戏，推荐下面这些") != null }
        assertTrue(shows(main.get(), "前往登录") == null)
    }

    @Test
    fun theGamesTabOfALoggedInUserShowsTheGameTheyPlayWithItsLaunchButton() {
        prepareQqAccountRun()
        CloudPlatform.get().put("playing", JSONObject("""{"game_list": [{"game_base_id": "g1", "last_game_id": "g1", "name": "Star Racer"}]}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, "Games")
        until { shows(main, "启动游戏") != null }
        assertTrue(shows(main, "Star Racer") != null)
    }
}
