package com.tencent.start.sdk.envinfo

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.tencent.start.sdk.jni.StartNativeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvInfoMonitorTest {

    @Test
    fun theNativeLayersCpuQueryBindsTheEnvServiceAndReadsItsSample() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(StartEnvService::class.java).create()
        val binder = controller.get().onBind(Intent(app, StartEnvService::class.java)) as StartEnvService.EnvBinder
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StartEnvService::class.java), binder)
        EnvInfoMonitor.setContext(app)

        // The first query starts binding and has no sample yet.
        assertEquals(0f, StartNativeManager.frameworkGetCPUUsage(), 0f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EnvInfoMonitor.STATE_CONNECTED, EnvInfoMonitor.state)
        assertSame(binder, EnvInfoMonitor.service)
        controller.get().cpuUsage = 42f
        assertEquals(42f, StartNativeManager.frameworkGetCPUUsage(), 0f)
        EnvInfoMonitor.release()
        assertEquals(EnvInfoMonitor.STATE_IDLE, EnvInfoMonitor.state)
        controller.destroy()
    }
}
