package app.toast

import android.os.Looper
import android.view.View
import com.tencent.start.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ToastManagerTest {

    @After
    fun tearDown() = stopKoin()

    /** The texts of the toasts the screen shows. */
    private fun shown(screen: SettingsActivity): List<String> = listOf("first", "second", "high", "normal").filter { text ->
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
    }

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aHighPriorityToastWaitingWithANormalOneShowsFirst() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        run(0)
        screen.startViewHelper.enqueue(TextToastComponent("normal", duration = 2000, priority = ToastManager.PRIORITY_NORMAL))
        screen.startViewHelper.enqueue(TextToastComponent("high", duration = 2000, priority = ToastManager.PRIORITY_HIGH))
        run(0)
        assertEquals(listOf("high"), shown(screen))
        run(2000)
        assertEquals(listOf("normal"), shown(screen))
    }

    @Test
    fun aToastThatReplacesAShownOneKeepsItsOwnTime() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        run(0)
        screen.startViewHelper.enqueue(TextToastComponent("first", duration = 3500))
        run(3000)
        screen.startViewHelper.enqueue(TextToastComponent("second", duration = 2000))
        run(0)
        assertEquals(listOf("second"), shown(screen))
        run(1000) // the first toast's time is over, the second's is not
        assertEquals(listOf("second"), shown(screen))
        run(1000)
        assertEquals(emptyList<String>(), shown(screen))
    }
}
