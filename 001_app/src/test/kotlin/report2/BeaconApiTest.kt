package report2

import android.app.Application
import app.manager.AppManager
import com.tencent.beacon.event.open.BeaconReport
import com.tencent.start.di.StartModules
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeaconApiTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eventsReachTheReportSdkWithTheirKeysAndTheCommonOnes() {
        val app = RuntimeEnvironment.getApplication()
        AppManager.appContext = app
        startKoin { androidContext(app); modules(StartModules().modules) }
        val beaconApi = GlobalContext.get().get<BeaconApi>()
        beaconApi.gameId = "game-7"

        beaconApi.reportEvent(29101, 1, mapOf("device_name" to "pad"))

        val line = BeaconReport.getInstance().eventFile()!!.readLines().last().split('\t')
        assertEquals("EVENT_COMMON", line[3])
        val params = JSONObject(line[4])
        assertEquals("29101", params.getString("start_event_id"))
        assertEquals("1", params.getString("start_event_code"))
        assertEquals("pad", JSONObject(params.getString("start_event_data")).getString("device_name"))
        assertEquals("game-7", params.getString("start_game_id"))
        assertEquals(android.os.Build.MODEL, params.getString("mobile_model"))
    }
}
