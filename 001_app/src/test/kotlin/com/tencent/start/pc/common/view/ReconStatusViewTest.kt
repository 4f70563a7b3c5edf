package com.tencent.start.pc.common.view

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReconStatusViewTest {

    @Test
    fun loadingSetWhileReconnectingStaysShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ReconStatusView(activity)
        activity.setContentView(view)

        view.setStatus(ReconStatusView.STATUS_RECONNECTING)
        view.setStatus(ReconStatusView.STATUS_LOADING)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.loadingView.visibility)
    }
}
