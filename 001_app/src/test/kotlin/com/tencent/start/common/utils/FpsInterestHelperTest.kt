package com.tencent.start.common.utils

import android.app.Application
import app.auth.UserAuthManager
import app.auth.UserInterestsManager
import app.storage.KeyValueStore
import app.storage.MemoryStore
import app.user.UserInterestData
import app.user.UserRepositoryImpl
import app.widget3.CheckableItem
import com.tencent.start.R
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
class FpsInterestHelperTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theInitialRateIsTheStoredOneWithinTheOwnedLevelAndNeverBelowTheLowestEnabledRate() {
        val context = RuntimeEnvironment.getApplication()
        val store = MemoryStore()
        val manager = startKoin {
            modules(module {
                single { ZennoRioBridge() }
                single<KeyValueStore> { store }
                single { UserAuthManager(UserRepositoryImpl(context, store, get())) }
                single { UserInterestsManager(get(), get()) }
            })
        }.koin.get<UserInterestsManager>()
        manager.havingList.add(UserInterestData(type = 7, productId = "p", isTry = false, interestList = listOf(45)))
        val items = listOf(30, 45, 60).map { CheckableItem().apply { userData = it } }
        val allEnabled = emptyMap<String, Boolean>()

        // Nothing stored: the owned level; a stored rate above it falls back to it too.
        assertEquals(1, FpsInterestHelper.getInitialFps("g", items, allEnabled, context))
        store.putInt("fps_g", 60)
        assertEquals(1, FpsInterestHelper.getInitialFps("g", items, allEnabled, context))
        // A stored rate within the owned level is kept, unless it is below the lowest enabled rate.
        store.putInt("fps_g", 30)
        assertEquals(0, FpsInterestHelper.getInitialFps("g", items, allEnabled, context))
        val thirtyOff = mapOf(context.getString(R.string.side_menu_recommend_fps_option, 30) to false)
        assertEquals(1, FpsInterestHelper.getInitialFps("g", items, thirtyOff, context))
        // An owned level missing from the list gives the nearest lower rate.
        store.remove("fps_g")
        val withoutOwned = listOf(30, 60).map { CheckableItem().apply { userData = it } }
        assertEquals(0, FpsInterestHelper.getInitialFps("g", withoutOwned, allEnabled, context))
    }
}
