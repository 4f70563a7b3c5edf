package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import com.tencent.start.layout.R
import com.tencent.start.ui.LayoutEditActivity.Companion.start
import com.tencent.start.uicomponent.edit.StartCradleLayout
import com.tencent.start.uicomponent.element.StartMultiKeyElement
import host.drag
import host.prepareQqAccountRun
import host.shows
import host.tap
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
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
@Config(application = com.tencent.start.shell.StartApplication::class, qualifiers = "w800dp-h400dp-land")
class LayoutEditActivityTest {

    @After
    fun tearDown() = stopKoin()

    /** The editor as a game screen opens it: game 200061's scene 0 in mode 0. */
    private fun openEditor(): LayoutEditActivity {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        game.start(1, "200061", 0, 0, "", 0, 0, -1, -1)
        val intent = shadowOf(game).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(LayoutEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return editor
    }

    private fun key(editor: Activity): View = editor.findViewById(editor.resources.getIdentifier("button_a", "id", editor.packageName))

    /** The combination keys that the user added to the layout. */
    private fun added(editor: Activity): List<StartMultiKeyElement> =
        generateSequence(listOf(editor.window.decorView)) { level -> level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<StartMultiKeyElement>().filter { it.getTag(R.InputViewIds.tag_view_build) != null }.toList()

    @Test
    fun anAddedKeyIsResizedReKeyedRenamedAndRemovedAndEachIsSaved() {
        val editor = openEditor()
        tap(editor, "Add")
        tap(editor, "Combo")
        drag(generateSequence(shows(editor, "Combo")) { it.parent as? View }.first { it is StartCradleLayout }, 0f, 0f)
        val key = added(editor).single()

        drag(key, 0f, 0f)
        editor.findViewById<View>(R.InputViewIds.seek_sizing).findViewById<SeekBar>(R.id.seek_bar)
            .onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        shadowOf(Looper.getMainLooper()).idle()
        val height = (key.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight
        editor.findViewById<View>(R.InputViewIds.text_multi_key).performClick()
        editor.window.decorView.findViewWithTag<View>(KeyEvent.KEYCODE_W.toString()).performClick()
        tap(editor, "OK")
        val keys = key.editMultiKeyCode
        assertTrue(keys.startsWith("${KeyEvent.KEYCODE_W},"))
        editor.findViewById<EditText>(R.InputViewIds.edit_alias).setText("Run")
        tap(editor, "Close")
        tap(editor, "Save")
        shadowOf(Looper.getMainLooper()).idle()

        val saved = added(openEditor()).single()
        assertEquals(keys, saved.editMultiKeyCode)
        assertEquals("Run", saved.editAlias)
        assertEquals(height, (saved.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight, 0.01f)

        val again = saved.context as Activity
        drag(saved, 0f, 0f)
        tap(again, "Delete")
        tap(again, "Save")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(added(openEditor()).isEmpty())
    }

    @Test
    fun leavingWithAnUnsavedMoveAsksFirstAndDiscardingKeepsTheSavedLayout() {
        val editor = openEditor()
        val start = key(editor).x
        drag(key(editor), -120f, -80f)

        tap(editor, "Exit")
        until { ShadowDialog.getLatestDialog() != null }
        assertFalse(editor.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.window!!.decorView.findViewWithTag<View>("first_button").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        assertFalse(editor.filesDir.resolve("game/200061/scene/0.xml").exists())
        assertEquals(start, key(openEditor()).x, 1f)
    }

    @Test
    fun aKeyMovedInASingleStepStillAsksBeforeLeaving() {
        val editor = openEditor()
        val key = key(editor)
        val at = IntArray(2).also { key.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        // A quick flick: one move event, well past the slop, then the finger lifts.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -120f, MotionEvent.ACTION_UP to -120f).forEach { (action, by) ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + 10f + by, at[1] + 10f, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            key.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        tap(editor, "Exit")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isFinishing)
    }

    @Test
    fun holdingSaveSharesTheGamesSavedLayoutsAsAZipThroughTheAppsFileProvider() {
        prepareQqAccountRun()
        CloudPlatform.get().put("user", org.json.JSONObject(
            """{"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"], "nick": "Lin", "svipFlag": 1}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        // The file provider keeps the roots it read under an earlier test's data folder: it reads them again.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        val editor = openEditor()
        drag(key(editor), -120f, -80f)
        tap(editor, "Save")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(editor).clearNextStartedActivities()

        editor.findViewById<View>(editor.resources.getIdentifier("save_button", "id", editor.packageName)).performLongClick()
        until { shadowOf(editor).peekNextStartedActivity() != null }
        val share = shadowOf(editor).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val zip = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${editor.packageName}.fileprovider", zip.authority)
    }
}
