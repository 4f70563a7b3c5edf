package app.ui2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tencent.start.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TipsBuilderTest {

    @Test
    fun tipShowsItsSecondButtonInItsColourAndHidesWhenItsDurationRunsOut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val reasons = mutableListOf<Notification2.TipReason>()
        val tips = TipsBuilder(activity, R.layout.tipsframe_bubble, 0.3f)
            .setMessage("message")
            .setFirstButtonText("first")
            .setSecondButtonText("second")
            .setSecondButtonTextColor(R.color.hang_running_text)
            .setDuration(3)
            .setOnReasonListener { reasons.add(it) }
            .build()

        tips.show()
        val second = findButton(activity.findViewById(android.R.id.content), "second")
        assertEquals(ContextCompat.getColor(activity, R.color.hang_running_text), second.currentTextColor)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(tips.isShowing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(tips.isShowing)
        assertEquals(listOf(Notification2.TipReason.TIMEOUT), reasons)
    }

    private fun findButton(view: View, text: String): Button {
        if (view is Button && view.text == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return findButton(view.getChildAt(i), text) }
            }
        }
        throw AssertionError("no button $text")
    }
}
