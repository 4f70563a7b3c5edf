package com.tencent.start.uicomponent.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ReconnectingBinding
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import com.tencent.start.uicomponent.R
import host.prepareQqAccountRun
import host.surfacesShow
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONArray
import org.json.JSONObject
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
import standin.StreamServer

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class StartZennoRioLaunchActivityTest {

    @After
    fun tearDown() {
        StreamServer.get().reset()
        stopKoin()
    }

    /** A signed-in user whose game the platform serves, in service, in the user's area, with play time. */
    private fun prepareGameRun() {
        prepareQqAccountRun()
        CloudPlatform.get().put("games", JSONArray("""[{"game_id": "g1001", "name": "Star Racer", "type": 1, "login_type": 1,
            "description": "", "subscribe_mode": 0, "available_client_types": ["phone"], "my_game_info": {}, "consumption": {},
            "ext_fields": {"ext_info": "{}"}}]"""))
        CloudPlatform.get().put("service", JSONObject("""{"global_enabled": true, "global_real_status": 0, "global_online_time": 0,
            "global_offline_time": 0, "game_enabled": true, "game_real_status": 0, "game_online_time": 0, "game_offline_time": 0,
            "server_time": 1765800000000, "offline_time": 0, "online_time": 0}"""))
        CloudPlatform.get().put("area", JSONObject("""{"available": true}"""))
        CloudPlatform.get().put("childProtect", JSONObject("""{"action": 0}"""))
        CloudPlatform.get().put("decoder", JSONObject("""{"decoderType": 1, "blackListType": 0, "blackList": ""}"""))
        CloudPlatform.get().put("results", JSONObject("""{"nativeGetUserGameTime": "{\"card_time\": 0, \"pay_time\": 600}"}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
    }

    /**
     * The launch screen another app opens for the game: it goes through its steps (the user goes on over the mobile
     * network) and hands on to the play screen.
     */
    private fun launchToPlayScreen(): StartZennoRioPlayActivity {
        val launch = Robolectric.buildActivity(StartZennoRioLaunchActivity::class.java,
            Intent().putExtra("gameId", "g1001")).setup().get()
        until { launch.findViewById<View>(R.id.layout_network_alert).visibility == View.VISIBLE }
        launch.findViewById<View>(R.id.container).findViewWithTag<View>("continue_1").performClick()
        until { shadowOf(launch).peekNextStartedActivity() != null }
        val play = shadowOf(launch).nextStartedActivity
        assertEquals(StartZennoRioPlayActivity::class.java.name, play.component?.className)
        assertEquals("u1", play.getStringExtra("userId"))
        return Robolectric.buildActivity(StartZennoRioPlayActivity::class.java, play).setup().get()
            .also { surfacesShow(it.window.decorView) }
    }

    @Test
    fun theLaunchScreenInitialisesTheSdkStartsTheGameAndThePlayScreenShowsIt() {
        prepareGameRun()
        val play = launchToPlayScreen()
        until { play.findViewById<View>(R.id.layout_game_launching).visibility == View.GONE }
        assertEquals("playing", StreamServer.get().state())
        assertEquals(View.GONE, play.findViewById<View>(R.id.layout_game_launching).visibility)
    }

    @Test
    fun aDroppedStreamShowsTheReconnectionNoticeUntilTheSessionIsBack() {
        prepareGameRun()
        val play = launchToPlayScreen()
        until { StreamServer.get().state() == "playing" }
        val notice = ReconnectingBinding.bind(play.findViewById<ViewGroup>(R.id.reconnect_tip).getChildAt(0))
        StreamServer.get().disconnect()
        until { notice.reconnectingContainer.isShown }
        assertTrue(notice.reconnectingAnim.isShown)
        StreamServer.get().reconnect()
        until { notice.reconnectedContainer.isShown }
        assertEquals(listOf(false, true), listOf(notice.reconnectingContainer.isShown, notice.reconnectedContainer.isShown))
    }
    @Test
    fun aMaintenanceAboutToStartCountsItsSecondsDownOnThePlayScreen() {
        prepareGameRun()
        CloudPlatform.get().put("stream", JSONObject("""{"statuses": [{"status": 210, "after_ms": 3000, "message": {"tips_status": 5,
            "md5": "m1", "server_time": "1000", "offline_time": "4000", "online_time": "9000"}}]}"""))
        val play = launchToPlayScreen()
        val tip = play.findViewById<View>(R.id.notify_tip)
        until { tip.visibility == View.VISIBLE }
        // three seconds before it starts: the tip shows the seconds left
        assertTrue(host.texts(tip).toString(), host.texts(tip).any { Regex("\\b[1-3]\\b").containsMatchIn(it) })
    }

    @Test
    fun thePlatformsChildProtectionNoticeEndsTheGameWithItsMessageAndItsOkClosesThePlayScreen() {
        prepareGameRun()
        CloudPlatform.get().put("stream", JSONObject("""{"statuses": [{"status": 211, "after_ms": 3000, "message": {"type": 2,
            "msg": "Play time is over for today", "elapsed_time": 3600, "remaining_time": 0, "tips_text": ""}}]}"""))
        val play = launchToPlayScreen()
        until { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals(listOf("Play time is over for today"), host.texts(alert.window!!.decorView).filter { it.startsWith("Play time") })
        until { StreamServer.get().state() == "stopped" }
        assertEquals("stopped", StreamServer.get().state())
        assertEquals(false, play.isFinishing)
        val ok = ArrayList<View>().also { alert.window!!.decorView.findViewsWithText(it, play.getString(R.string.start_cloud_game_ok), View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(ok.first()) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, play.isFinishing)
        // the notice shown is reported with its session, game and time played under their own names
        val events = java.io.File(play.filesDir, "beacon/events.txt")
        until { events.exists() && events.readText().contains("\tEVENT_CHILD_PROTECT_TIPS\t") }
        val report = JSONObject(events.readLines().last { "\tEVENT_CHILD_PROTECT_TIPS\t" in it }.substringAfterLast('\t'))
        assertEquals(listOf(play.sessionId, "g1001", "3600"), listOf("session_id", "game_id", "elapsed_time").map { report.getString(it) })
    }
}
