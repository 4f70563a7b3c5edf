package com.tencent.start.pc.ui

import android.app.Activity
import android.provider.Settings
import app.route.StartRoute
import com.tencent.start.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexPermissionActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePermissionScreenShowsTheOverlayStateOpensItsSettingsAndGoesBack() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_permission_manager")
        val controller = Robolectric.buildActivity(ObnoDexPermissionActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val screen = controller.get()
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.OverlayPermissionBinding>(
            (screen.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)
        )!!
        val state = binding.tvOverlayPermission
        assertEquals(screen.getString(R.string.connect_label_authorize_reg_start), state.text.toString())

        binding.itemFloatLayout.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).nextStartedActivity.action)
        // The user grants it in the system's settings and comes back.
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.connect_label_already_authorized), state.text.toString())

        binding.back.let { host.drag(it, 0f, 0f, it.width / 2f, it.height / 2f) } // a finger, through the screen
        assertTrue(screen.isFinishing)
    }
}
