package host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The app's crash handler (StartApplicationProxy) ends the process; it stays the JVM's default handler after the
 * test whose app installed it. After each test it is taken away, so that a late thread of a finished test that
 * throws is printed instead of ending the test run.
 */
class CrashHandlerReset : RunListener() {
    override fun testFinished(description: Description) {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
