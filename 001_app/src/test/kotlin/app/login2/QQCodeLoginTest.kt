package app.login2

import android.app.Application
import android.os.Looper
import app.download2.DeviceInfo
import app.route.StartRoute
import com.tencent.start.xqq.ComponentQQ
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QQCodeLoginTest {
    private val outcomes = ArrayList<String>()

    private val listener = object : LoginListener {
        override fun onLoginSucceeded(loginResult: LoginResult) { outcomes.add("success") }
        override fun onLoginFailed(loginType: LoginType, e: Exception) { outcomes.add("failed ${e.message}") }
        override fun onLoginCancelled() { outcomes.add("cancelled") }
    }

    @Before
    fun setUp() {
        StartRoute.addComponentSnapshots(hashMapOf("/component/qq" to ComponentQQ()))
    }

    private fun login(account: String) {
        CloudPlatform.get().load("""{"qq": $account}""")
        val context = RuntimeEnvironment.getApplication()
        val api = QQCodeLogin("app-1", DeviceInfo(context))
        assertTrue(api.isAvailable(context))
        api.setListener(listener)
        api.login(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), null)
        val end = System.currentTimeMillis() + 5000
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aCancelledQqLoginIsReportedAsCancelled() {
        login("""{"cancel": true}""")
        assertEquals(listOf("cancelled"), outcomes)
    }

    @Test
    fun anAnswerWithoutOpenIdAndTokenFails() {
        login("""{"openid": "o1"}""")
        assertEquals(1, outcomes.size)
        assertTrue(outcomes[0], outcomes[0].startsWith("failed"))
    }
}
