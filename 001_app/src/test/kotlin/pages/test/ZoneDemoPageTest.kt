package pages.test

import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.prepareQqAccountRun
import host.shows
import host.tap
import host.texts
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ZoneDemoPageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLaunchButtonOpensTheBindSheetOfTheGameThePageWasOpenedFor() {
        val app = prepareQqAccountRun()
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "type": 1, "login_type": 1,
            "description": "", "subscribe_mode": 0, "available_client_types": ["phone"], "my_game_info": {}, "consumption": {},
            "ext_fields": {"ext_info": "{}"}}]"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }

        StartRoute.open(app, "start://route.example/open_jalderel?pageName=ZoneDemoPage&gameId=g1")
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { texts(page._binding.pageContainer).contains("启动游戏") }
        tap(page, "启动游戏")
        // the sheet names the game of the page's gameId
        until { texts(page._binding.pageContainer).contains("Star Racer") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // the sheet rises from the screen's bottom edge: its title lies on the screen
        assertTrue(shows(page, "Star Racer")!!.getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test
    fun theTabBarPageOpensByItsNameAndAClickedTabShowsSelected() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        StartRoute.open(app, "start://route.example/open_jalderel?pageName=TabBarPage")
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { texts(page._binding.pageContainer).contains("福利") }
        assertEquals(listOf("首页", "在玩", "福利", "我的"), texts(page._binding.pageContainer))
        tap(page, "福利")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the page's click handler selects the tab: its label takes the selected colour, the first tab's the plain one
        assertEquals(0xFF01A6FF.toInt(), (shows(page, "福利") as android.widget.TextView).currentTextColor)
        assertEquals(0xFFB4B4B6.toInt(), (shows(page, "首页") as android.widget.TextView).currentTextColor)
    }

    @Test
    fun theColorBannerPageOpensByItsNameAndDrawsItsBanner() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        StartRoute.open(app, "start://route.example/open_jalderel?pageName=ColorBannerPage")
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { texts(page._binding.pageContainer).isNotEmpty() }
        // the banner's one text view, empty as the page sets it
        assertEquals(listOf(""), texts(page._binding.pageContainer))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // the banner's gray box, around the text, is laid out at the page's 100 high
        val box = generateSequence<android.view.View>(page._binding.pageContainer) { (it as? android.view.ViewGroup)?.getChildAt(0) }
            .first { it is android.widget.TextView }.parent as android.view.View
        assertEquals(0xFF999999.toInt(), (box.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)
        assertEquals(100, (box.height / box.resources.displayMetrics.density).roundToInt())
    }
}
