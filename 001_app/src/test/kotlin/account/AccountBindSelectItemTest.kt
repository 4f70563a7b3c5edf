package account

import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.route.StartRoute
import com.tencent.start.wxapi.WXEntryActivity
import com.tencent.start.ui.GeneralJalderelRenderActivity
import host.prepareQqAccountRun
import host.shows
import host.texts
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONArray
import org.json.JSONObject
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
import java.time.Duration
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class AccountBindSelectItemTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBindSheetsBindButtonSignsInWithWechatThroughThePageHostAndTheRowShowsTheBoundAccountUntilItIsUnbound() {
        val app = prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("startOpenId", "o1").put("openType", 1)
        // WeChat is installed on this device, with the account that signs in with its code.
        CloudPlatform.get().put("wechat", JSONObject("""{"code": "wx-code-1"}"""))
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Launcher" } })
        CloudPlatform.get().put("accounts", JSONObject("""{"wx-code-1": {"user_id": "u1", "open_type": 0, "nick_name": "Lin WX", "figure_url": ""}}"""))
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "type": 1, "login_type": 1,
            "description": "", "subscribe_mode": 0, "available_client_types": ["phone"], "my_game_info": {}, "consumption": {},
            "ext_fields": {"ext_info": "{\"clien_support_account_bind\": \"1\", \"wx_game_login_type\": \"1\"}"}}]"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }

        StartRoute.open(app, "start://route.example/open_jalderel?pageName=BindAccountPage&gameId=g1")
        val page = Robolectric.buildActivity(GeneralJalderelRenderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { texts(page._binding.pageContainer).contains("未绑定") }
        // a tap on the text itself (the WeChat row's bind button, not the "未绑定" beside it)
        val tap = { text: String -> ArrayList<View>().also { page.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as TextView).text == text && it.isShown }.let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable } }.performClick() }
        tap("绑定")
        // WeChat answers by opening the app's entry screen.
        until { shadowOf(app).peekNextStartedActivity() != null }
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        until { texts(page._binding.pageContainer).contains("Lin WX") }
        // the row shows the bound WeChat account and offers to unbind it
        assertEquals(listOf("微信账号：", "Lin WX", "解绑"), texts(page._binding.pageContainer).dropWhile { it != "微信账号：" }.take(3))
        // an unbind, confirmed, lets the account go: the row reads it back unbound
        tap("解绑")
        until { shows(page, "确定解除绑定?") != null }
        tap("确定")
        until { texts(page._binding.pageContainer).dropWhile { it != "微信账号：" }.take(3) == listOf("微信账号：", "未绑定", "绑定") }
        assertEquals(listOf("微信账号：", "未绑定", "绑定"), texts(page._binding.pageContainer).dropWhile { it != "微信账号：" }.take(3))
        // and the confirmation alert has closed, once its hiding (0.2 s) is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(null, shows(page, "确定解除绑定?"))
    }
}
