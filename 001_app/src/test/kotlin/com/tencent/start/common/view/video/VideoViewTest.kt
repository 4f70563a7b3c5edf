package com.tencent.start.common.view.video

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoViewTest {

    @Test
    fun aStartedVideoAsksForAudioFocus() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayer(activity, VideoPlayer.RENDER_DISPLAY, null).startAction("file:///video.mp4")
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertNotNull(shadowOf(audio).lastAudioFocusRequest)
    }

    @Test
    fun aViewTakenOffTheScreenNoLongerHearsItsPauseWhenTheScreenAlreadyHadTheLifecycleFragment() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = screen.get()
        activity.fragmentManager.beginTransaction().add(BaseVideoView.LifecycleFragment(), BaseVideoView.TAG).commitNow()
        var paused = 0
        val view = object : BaseVideoView(activity) {
            override fun onPaused(byLifecycle: Boolean) { paused++ }
        }.apply { hasVideoPlayer = true }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(view)
        screen.pause().resume()
        assertEquals(1, paused)
        content.removeView(view)
        screen.pause()
        assertEquals(1, paused)
    }
}
