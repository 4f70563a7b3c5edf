package com.tencent.start.ui

import android.widget.Button
import android.widget.TextView
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class SceneDialogActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDialogRouteShowsTheScenesOneButtonPopupWhoseButtonOpensItsTargetAndClosesTheScene() {
        val app = prepareQqAccountRun()
        CloudPlatform.get().put("results", JSONObject("""{"nativeRequestWindowInfo": {"result": {"summer_event": {"start_dialog_ticket": "t1",
            "data": [{"id": "p1", "index": 0, "type": "txt", "title": "Summer races start today", "buttons": [
              {"name": "See the games", "type": "route", "target": "start://route.example/search", "index": 0, "style": "highlight"}]}]}}}}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }

        StartRoute.open(app, "start://route.example/dialog?scene=summer_event")
        val scene = Robolectric.buildActivity(SceneDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Summer races start today", dialog.findViewById<TextView>(com.tencent.start.R.id.titleText).text.toString())
        assertFalse(dialog.findViewById<Button>(com.tencent.start.R.id.secondButton).isShown) // one button: no empty second one

        dialog.findViewById<Button>(com.tencent.start.R.id.firstButton).performClick()
        until { scene.isFinishing }
        assertEquals(SearchActivity::class.java.name, shadowOf(scene).nextStartedActivity.component?.className)
        assertTrue(scene.isFinishing)
    }
}
