package com.tencent.start.pc.ui

import android.app.Activity
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.solution.SolutionPathProvider
import com.tencent.start.R
import com.tencent.start.pc.ui.AdminSolutionActivity.Companion.start
import com.tencent.start.pc.ui.CreateSolutionActivity.Companion.start
import com.tencent.start.uicomponent.edit.StartCradleLayout
import host.drag
import host.shows
import host.tap
import host.until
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
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class, qualifiers = "w800dp-h400dp-land")
class SolutionScreensTest {

    @After
    fun tearDown() = stopKoin()

    private val paths get() = GlobalContext.get().get<SolutionPathProvider>()

    /** The official pack as the solution download unpacks it: solution 100001 with one scene. */
    private fun officialPack() = File(paths.builtInSolutionsDir, "100001").apply {
        mkdirs()
        File(this, "meta_data.json").writeText("{\"name\":\"Racing\"}")
        File(this, "scene_info.json").writeText("{\"1\":{\"name\":\"Drive\"}}")
        File(this, "1.xml").writeText("<layout/>")
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        until { shadowOf(Looper.getMainLooper()).idle(); shadowOf(from).peekNextStartedActivity()?.component?.className == type.name }
        // Each opens in landscape, as the play screen it is opened over (the editor places keys by the device's landscape size).
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, from.packageManager.getActivityInfo(ComponentName(from, type), 0).screenOrientation)
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** The button of the shown dialog that reads [text]. */
    /** The user's own solution Racing_0 (of the official 100001) with [files], listed on the solution screen. */
    private fun adminWithOwnSolution(vararg files: Pair<String, String>): AdminSolutionActivity {
        File(paths.mySolutionsDir, "210000").apply {
            mkdirs()
            File(this, "meta_data.json").writeText("{\"name\":\"Racing_0\",\"parent\":\"100001\"}")
            files.forEach { (name, text) -> File(this, name).writeText(text) }
        }
        val play = Robolectric.buildActivity(Activity::class.java).setup().get()
        play.start(8, "980000")
        shadowOf(play).nextStartedActivityForResult
        val admin = next(play, AdminSolutionActivity::class.java)
        until { shadowOf(Looper.getMainLooper()).idle(); shows(admin, "Racing_0") != null }
        return admin
    }

    private fun answer(text: String) {
        until { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val found = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    /** The create screen that the play screen opens, showing the official pack's templates. */
    private fun createScreen(): CreateSolutionActivity {
        officialPack()
        val play = Robolectric.buildActivity(Activity::class.java).setup().get()
        play.start("pc-1", 7, "", "desktop", "Office")
        shadowOf(play).nextStartedActivityForResult
        val create = next(play, CreateSolutionActivity::class.java)
        until { shadowOf(Looper.getMainLooper()).idle(); shows(create, "Racing") != null }
        return create
    }

    @Test
    fun aSolutionMadeFromAnOfficialTemplateIsEditedInTheEditorAndSaved() {
        val create = createScreen()

        tap(create, "Use")
        val editor = next(create, ObnoDexLayoutEditActivity::class.java)
        assertTrue(create.isFinishing)
        until { shadowOf(Looper.getMainLooper()).idle(); shows(editor, "Drive") != null }
        tap(editor, "Add")
        tap(editor, "Combo")
        drag(generateSequence(shows(editor, "Combo")) { it.parent as? View }.first { it is StartCradleLayout }, 0f, 0f)
        tap(editor, "Save")
        shadowOf(Looper.getMainLooper()).idle()

        // The new solution (the first own id) holds the scene with the added key.
        assertTrue(File(paths.mySolutionsDir, "210000/1.xml").readText().contains("StartMultiKeyElement"))
    }

    @Test
    fun twoQuickUsesOfATemplateMakeTwoSolutionsWithTheirOwnIdsAndNames() {
        val create = createScreen()

        tap(create, "Use")
        ShadowSystemClock.advanceBy(Duration.ofMillis(600)) // a second tap, past the button's double-tap guard
        tap(create, "Use")
        until { File(paths.mySolutionsDir, "210001/meta_data.json").exists() }

        // The second one does not overwrite the first: each keeps its own id and name.
        assertTrue(File(paths.mySolutionsDir, "210000/meta_data.json").readText().contains("Racing_0"))
        assertTrue(File(paths.mySolutionsDir, "210001/meta_data.json").readText().contains("Racing_1"))
    }

    @Test
    fun theSolutionListRenamesAndDeletesAnOwnSolution() {
        officialPack()
        val admin = adminWithOwnSolution("scene_info.json" to "{\"1\":{\"name\":\"Drive\"}}", "1.xml" to "<layout/>")

        tap(admin, "More")
        tap(admin, "Rename")
        until { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.limitEditText) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.limitEditText).setText("Rally")
        answer("Confirm")
        until { shadowOf(Looper.getMainLooper()).idle(); shows(admin, "Rally") != null }

        tap(admin, "More")
        tap(admin, "Delete")
        answer("Ok")
        until { shadowOf(Looper.getMainLooper()).idle(); shows(admin, "Rally") == null }
        assertFalse(File(paths.mySolutionsDir, "210000").exists())
        assertEquals(null, shows(admin, "Racing_0"))
    }

    @Test
    fun theRestoreDialogShowsItsTitleInTheTitleAndItsMessageBelow() {
        val admin = adminWithOwnSolution()

        tap(admin, "More")
        tap(admin, "Restore")
        until { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(admin.getString(R.string.dialog_solution_revert_title), dialog.findViewById<TextView>(R.id.TITLE_TEXT).text.toString())
        assertEquals(admin.getString(R.string.dialog_solution_revert_message), dialog.findViewById<TextView>(R.id.message_text).text.toString())
    }
}
