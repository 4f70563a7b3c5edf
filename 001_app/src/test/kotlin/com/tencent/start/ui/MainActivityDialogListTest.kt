package com.tencent.start.ui

import host.stopApp
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.auth.CommandManager
import app.auth.PersistentConnectionManager
import com.tencent.start.R
import host.until
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class MainActivityDialogListTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun aPushedDialogListShowsItsDialogOnceAndItsButtonOpensItsTarget() {
        CloudPlatform.get().load("{}")
        CloudPlatform.get().put("dialogList", JSONObject("""{"start_dialog_ticket": "t1", "data": [{"id": "d1", "index": 0,
            "type": "txt", "title": "Weekend event", "content": "", "param": "", "img_url": "", "bg_img_url": "", "url": "",
            "url_type": "", "has_x": true, "level": 1, "buttons": [
            {"name": "See all games", "type": "route", "target": "start://route.example/all_game_list", "index": 0, "style": ""},
            {"name": "Later", "type": "close", "target": "", "index": 1, "style": ""}]}]}"""))
        CloudPlatform.get().put("connection", JSONObject().put("commands",
            JSONArray().put(JSONObject().put("business", 0).put("key", CommandManager.CMD_DIALOG_PULL_REQUEST))))

        // the main screen on its all-games page (the home tab's page asks hosts that this test does not give)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", MainActivity.TAB_ALL_GAME)).setup().get()
        GlobalContext.get().get<PersistentConnectionManager>().start()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // a text dialog in its type's look: its title, and its buttons named and styled by the data
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Weekend event", dialog.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Later", dialog.findViewById<Button>(R.id.secondButton).text.toString())
        val first = dialog.findViewById<Button>(R.id.firstButton)
        assertEquals("See all games", first.text.toString())

        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(MainActivity.TAB_ALL_GAME, opened.getIntExtra("tab", -1))

        // the main screen the target opened does not show the dialog again
        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theWelfareActivityShowsAsTheMainScreensTagWhoseTapOpensItsPage() {
        CloudPlatform.get().load("{}")
        CloudPlatform.get().put("results", JSONObject().put("nativeGetWelfareRedPoint", """{"code": 0, "data": {"act_id": 7,
            "act_title": "Week of gifts", "type": "1", "tag": "NEW", "jump_url": "start://route.example/search"}}"""))
        CloudPlatform.get().put("connection", JSONObject().put("commands",
            JSONArray().put(JSONObject().put("business", 0).put("key", CommandManager.CMD_PULL_REDPOINT))))

        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", MainActivity.TAB_ALL_GAME)).setup().get()
        GlobalContext.get().get<PersistentConnectionManager>().start()
        val tag = main.findViewById<android.view.View>(R.id.home_relative_layout)
        until { tag.isShown }
        assertEquals("NEW", main.findViewById<TextView>(R.id.home_label).text.toString())

        tag.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
