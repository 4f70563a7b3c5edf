package com.tencent.start.xpush

import android.app.Application
import android.os.Looper
import com.tencent.android.tpush.XGPushManager
import event.push.EventPushResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentPushTest {
    private val results = ArrayList<EventPushResult>()

    @Subscribe
    fun onPushResult(event: EventPushResult) {
        results.add(event)
    }

    @Before
    fun setUp() {
        // The main screen's home page registers once a process: earlier tests of this JVM may have.
        StartPushManager::class.java.getDeclaredField("hasInitPush").apply { isAccessible = true }.setBoolean(StartPushManager, false)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun theUsersAccountsRegisterTheDeviceOnceAndTheTokenIsReported() {
        CloudPlatform.get().put("push", JSONObject(mapOf("token" to "device-token-1")))
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentPush()

        component.initPushCustomInfoWithAccounts(app, "user1", "device1")
        component.initPushCustomInfoWithAccounts(app, "user1", null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(EventPushResult(1, rawParams = "device-token-1")), results)
        assertEquals(setOf(1 to "user1", 2 to "device1"), XGPushManager.ACCOUNTS.map { it.accountType to it.accountName }.toSet())
    }
}
