package com.tencent.start.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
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

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class SettingsActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDownloadRowOpensTheDownloadManagerPage() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val found = ArrayList<View>()
        val label = RuntimeEnvironment.getApplication().getString(com.tencent.start.R.string.settings_row_download)
        settings.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        (found.filterIsInstance<TextView>().single().parent as View).performClick()
        assertEquals(DownloadManagerActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
