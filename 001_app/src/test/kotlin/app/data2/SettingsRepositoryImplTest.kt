package app.data2

import android.app.Application
import com.tencent.start.sdk.StartCGSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryImplTest {

    @Test
    fun aResetWritesTheChangedSettingsWhichTheNextSyncReadsBack() {
        val repository = SettingsRepositoryImpl()
        repository.syncSettings()
        val loaded = repository.observeSettings().value!!
        assertEquals("200", loaded.trafficDayUserLimit)

        repository.saveSettings(loaded.copy(enableMultiChannel = true, trafficDayUserLimit = "500"))
        repository.resetSettings()

        val stored = StartCGSettings()
        assertEquals("1", stored.getLocalExtra("user_local", "enable_multi_channel_opt"))
        assertEquals("12", stored.getLocalExtra("user_local", "multi_user_type"))
        assertEquals("500", stored.getLocalExtra("user_local", "net_traffic_day_calculated_limit"))
        assertEquals("", stored.getLocalExtra("user_local", "net_traffic_month_calculated_limit"))

        val again = SettingsRepositoryImpl().apply { syncSettings() }.observeSettings().value!!
        assertTrue(again.enableMultiChannel)
        assertEquals("500", again.trafficDayUserLimit)
        assertEquals("3072", again.trafficMonthUserLimit)
    }
}
