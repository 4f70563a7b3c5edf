package plugin4

import android.app.Application
import android.content.res.Resources
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginErrorHelperTest {

    @Test
    fun aMissingResourceWhileTheSplashScreenIsCreatedClearsThePluginFiles() {
        val app = RuntimeEnvironment.getApplication()
        CacheDirectories.cacheDirPath = "" // the path is cached across tests
        val pluginDir = File(CacheDirectories.getCacheDirectory(app))
        assertTrue(File(pluginDir, "plugin.apk").apply { parentFile!!.mkdirs() }.createNewFile())

        val crash = Resources.NotFoundException("Resource ID #0x7f080001")
        crash.stackTrace = arrayOf(StackTraceElement("com.tencent.start.ui.SplashActivity", "onCreate", "SplashActivity.kt", 150))
        PluginErrorHelper.handleException(app, crash)

        assertFalse(pluginDir.exists())
    }
}
