package com.tencent.start.ui

import android.Manifest
import android.provider.Settings
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.tencent.start.R

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class PermissionActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsEachPermissionWithItsStateAndAsksForTheFloatingWindow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.PermissionGuideBinding>(
            screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }
        )!!
        binding.executePendingBindings()

        val granted = screen.getString(R.string.connect_label_already_authorized)
        val notGranted = screen.getString(R.string.connect_label_authorize_reg_start)
        assertEquals(granted, binding.tvMicroPermission.text.toString())
        assertEquals(notGranted, binding.tvOverlayPermission.text.toString())
        // Android 10 and later keep the storage row hidden
        assertEquals(View.GONE, (binding.tvStoragePermission.parent as View).visibility)

        binding.tvOverlayPermission.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).nextStartedActivity.action)
    }
}
