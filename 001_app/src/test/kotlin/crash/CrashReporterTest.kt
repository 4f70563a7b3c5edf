package crash

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {

    @Test
    fun uncaughtExceptionIsRecordedWithUserDataBeforeTheAppHandlerRuns() {
        val app = RuntimeEnvironment.getApplication()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val seenByApp = ArrayList<String>()
        // As at the app's start: the app's handler is set first, then the crash reporter starts.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            seenByApp += "${e.message}: " + CrashReport.recordFile()!!.readText()
        }
        try {
            CrashReporter.init(app, true, "biz", "app-id")
            CrashReporter.setUserId(app, "user-42")
            CrashReporter.setDeviceModel(app, "model-x")
            val thread = Thread { throw IllegalStateException("boom") }
            thread.start()
            thread.join()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(1, seenByApp.size)
        val seen = seenByApp[0]
        assertTrue(seen, seen.startsWith("boom: crash\t"))
        assertTrue(seen, seen.contains("userId=user-42") && seen.contains("deviceModel=model-x"))
        assertTrue(seen, seen.contains("IllegalStateException: boom"))
    }
}
