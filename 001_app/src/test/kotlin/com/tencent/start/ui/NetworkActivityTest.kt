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
import host.shows
import host.tap
import host.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    @Test
    fun aTrafficLimitRowShowsTheLimitAndItsDialogSavesTheLevelPicked() {
        val stored = StartCGSettings()
        stored.putLocalExtra("user_local", "net_traffic_day_calculated_limit", "200")
        val network = Robolectric.buildActivity(NetworkActivity::class.java).setup().get()
        until { shows(network, "Daily mobile data limit") != null }
        // each row with the user's limit (the month's is the store's default)
        assertTrue(listOf("200 MB", "Monthly mobile data limit", "3072 MB").all { shows(network, it) != null })

        tap(network, "Daily mobile data limit")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val levels = dialog.findViewById<android.widget.ListView>(com.tencent.start.R.id.dialog_network_traffic_setting_list_2)
        val binding = { text: String -> (0 until levels.childCount).map { DataBindingUtil.getBinding<app.ui.binding.NetworkItemBinding2>(levels.getChildAt(it))!! }
            .single { (it.root.findViewById<TextView>(com.tencent.start.R.id.s_traffic_item_text_1)).text.toString() == text } }
        // the levels of the store (30 to 1024 MB), the user's limit marked
        assertEquals(6, levels.childCount)
        assertEquals(View.VISIBLE, binding("200 MB").ivNetworkItem.visibility)
        assertEquals(View.GONE, binding("500 MB").ivNetworkItem.visibility)

        binding("500 MB").root.performClick()
        until { shows(network, "500 MB") != null }
        assertFalse(dialog.isShowing)
        assertEquals("500", stored.getLocalExtra("user_local", "net_traffic_day_calculated_limit"))
    }
}
