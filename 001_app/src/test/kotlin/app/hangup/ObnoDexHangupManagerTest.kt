package app.hangup

import android.view.View
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import com.tencent.start.ui.MainActivity
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexHangupManagerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCloudPcHangThatRanOutWhileTheUserWasAwayIsToldWhenTheyComeBack() {
        prepareQqAccountRun()
        // the user's cloud PC is kept running, hung up, for another hour
        val now = System.currentTimeMillis() / 1000
        CloudPlatform.get().put("hangup", JSONObject("""{"1": {"game_status": 2, "game_id": "pc-1", "instance_id": "i1",
            "onhook_begin_time": ${now - 3600}, "onhook_end_time": ${now + 3600}, "quit_onhook_desc": "Your kept time is over."}}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val hangs = GlobalContext.get().get<ObnoDexHangupManager>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        until { hangs.isHanging() }
        assertTrue(hangs.isHanging())

        main.pause().stop() // the user leaves the app, and the kept time runs out meanwhile
        CloudPlatform.get().`object`("hangup").getJSONObject("1").put("onhook_end_time", now)
        main.restart().resume()
        fun told() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.let { dialog -> ArrayList<View>().also { dialog.findViewsWithText(it, "Your kept time is over.", View.FIND_VIEWS_WITH_TEXT) } }
            ?.isNotEmpty() == true
        until { told() }
        assertTrue(told())
        assertFalse(hangs.isHanging())
    }
}
