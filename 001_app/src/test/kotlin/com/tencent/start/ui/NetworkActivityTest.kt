package com.tencent.start.ui

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.data2.SettingsRepositoryImpl
import app.ui.binding.NetworkSettingsBinding
import com.tencent.start.sdk.StartCGSettings
import host.drag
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

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class NetworkActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSettingsNetworkRowOpensThePageWhoseSwitchIsSavedAndWhoseMonthOverItsLimitShowsInTheLimitColour() {
        val stored = StartCGSettings()
        stored.putLocalExtra("user_local", "enable_multi_channel_opt", "0")
        stored.putLocalExtra("user_local", "net_month_acc_times", "12")
        stored.putLocalExtra("user_local", "net_traffic_month_calculated", "3500")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = ArrayList<View>()
        settings.window.decorView.findViewsWithText(rows, settings.getString(com.tencent.start.R.string.settings_row_network), View.FIND_VIEWS_WITH_TEXT)
        // A finger on the Network row, through the screen: the settings rows lie apart, none over another.
        rows.filterIsInstance<TextView>().single().let { drag(it, 0f, 0f, it.width / 2f, it.height / 2f) }
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(NetworkActivity::class.java.name, opened.component!!.className)

        val network = Robolectric.buildActivity(NetworkActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val check = network.findViewById<CheckBox>(com.tencent.start.R.id.virtualLayoutCheck)
        val binding = DataBindingUtil.findBinding<NetworkSettingsBinding>(check)!!
        assertEquals("12", binding.networkOptNumUserTimesText.text.toString())
        assertEquals("3500", binding.networkOptMonthTrafficValueText.text.toString())
        // 3500 MB used of the 3072 MB month limit (the default the store keeps).
        assertEquals(network.getColor(com.tencent.start.R.color.colorOn), binding.networkOptMonthTrafficValueText.currentTextColor)

        check.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(network.getString(com.tencent.start.R.string.checkStatusOn), binding.networkOptCheckStatusText.text.toString())
        assertEquals("1", stored.getLocalExtra("user_local", "enable_multi_channel_opt"))
        assertTrue(SettingsRepositoryImpl().apply { syncSettings() }.observeSettings().value!!.enableMultiChannel)
    }
}
