package app.gamedetail2

import android.app.Activity
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.webview.StartJsBridge
import com.tencent.start.ui.TransparentJalderelRenderActivity
import com.tencent.start.web.WebViewActivity
import com.tencent.start.web.WebViewActivity.Companion.openUrl
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONArray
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
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class BindAccountPageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWebPagesBindRequestOpensTheBindSheetAndItsAnswerGoesBackToThePage() {
        prepareQqAccountRun()
        CloudPlatform.get().`object`("user").put("startOpenId", "o1").put("openType", 1)
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1", "name": "Star Racer", "type": 1, "login_type": 1,
            "description": "", "subscribe_mode": 0, "available_client_types": ["phone"], "my_game_info": {}, "consumption": {}, "ext_fields": {"ext_info": "{}"}}]"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.openUrl("https://page.example/bind")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val web = shadowOf(screen.webView)
        val bridge = web.getJavascriptInterface("android") as StartJsBridge
        thread { bridge.sendMessageToNative("showBindAccountInfo", """{"gameId":"g1"}""") }.join()

        until { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult
        val sheet = Robolectric.buildActivity(TransparentJalderelRenderActivity::class.java, request.intent).setup().get()
        until { sheet.isFinishing }
        shadowOf(screen).receiveResult(request.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        until { web.lastLoadedUrl != "https://page.example/bind" }
        // The game asks for no account, zone or role choice: the sheet submits the signed-in QQ account at once.
        assertEquals("javascript:showBindAccountInfo({\"type\":\"submit\",\"gameId\":\"g1\",\"sourceTarget\":1,\"launchWay\":0," +
            "\"launchAccount\":\"QQ\",\"launchUserId\":\"o1\",\"zoneId\":\"\",\"zoneName\":\"\",\"zoneIdip\":\"\",\"charactorId\":\"\",\"charactorName\":\"\"})",
            web.lastLoadedUrl)
    }
}
