package abtest.strategy

import android.app.Application
import app.storage.KeyValueStore
import app.storage.MmkvStorage
import com.tencent.start.common.json.AbTestSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamRateStrategyTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRecommendedRateOnAMobileNetworkOffersNoOptionAndKeepsTheStoredRate() {
        val app = RuntimeEnvironment.getApplication()
        val store = MmkvStorage(app)
        startKoin { modules(module { single<KeyValueStore> { store } }) }
        // The device is on mobile data (Robolectric's default network), where no rate is offered.
        val strategy = StreamRateStrategy()
        strategy.applyConfig("g1", AbTestSection(1, "20\n10"), "game-1", app)

        strategy.onSelect(app, "enhance", ZennoRioBridge())
        assertEquals("4", strategy.getCurrentValue())
    }
}
