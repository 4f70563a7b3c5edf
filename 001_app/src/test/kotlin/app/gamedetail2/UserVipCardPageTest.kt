package app.gamedetail2

import android.view.View
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
import host.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class UserVipCardPageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePageRouteOpensTheVipCardWithTheSignedInUsersVipData() {
        val app = prepareQqAccountRun()
        CloudPlatform.get().put("vip", JSONObject("""{"benefit_list": [{"id": "1", "name": "Queue first"}, {"id": "2", "name": "HD"}]}"""))
        CloudPlatform.get().userByCredential("st-1").put("assets", JSONObject("""{"server_time": 1700000000, "data": {"user_info": {"vip_info":
            {"vip_level_points": {"level": 3, "points": 420, "next_level_points": 1000}, "list": [{"type": "vip", "end_ts": "4102444800", "is_valid": true}]}}}}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }

        StartRoute.open(app, "start://route.example/open_jalderel?pageName=UserVipCardPage")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("UserVipCardPage", opened.getStringExtra(GeneralJalderelRenderActivity.EXTRA_PAGE_NAME))
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, opened).setup().get()

        until { texts(page._binding.pageContainer).isNotEmpty() }
        // a member's card: the renew button, the level's points of the next level's, the benefits
        assertEquals(listOf("立即续费", "420", "/1000", "会员中心", "Queue first", "", "HD", ""), texts(page._binding.pageContainer))
    }
}
