package app.login2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import com.tencent.start.wxapi.WXEntryActivity
import login2.LoginListener
import login2.LoginResult
import login2.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class WXCodeLoginTest {

    @Test
    fun theWechatAccountOfTheRunCompletesTheLoginWithItsCodeThroughWechatsEntryScreen() {
        CloudPlatform.get().load("""{"wechat": {"code": "wx-code-1"}}""")
        val app = RuntimeEnvironment.getApplication()
        // WeChat is installed on this device.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mm"; name = "Launcher" } }
        )
        val outcomes = ArrayList<String>()
        var result: LoginResult? = null
        val api = WXCodeLogin("wx-app-1")
        assertTrue(api.isAvailable(app))
        api.setListener(object : LoginListener {
            override fun onLoginSucceeded(loginResult: LoginResult) { result = loginResult; outcomes.add("success") }
            override fun onLoginFailed(loginType: LoginType, e: Exception) { outcomes.add("failed ${e.message}") }
            override fun onLoginCancelled() { outcomes.add("cancelled") }
        })
        api.login(Robolectric.buildActivity(Activity::class.java).setup().get(), null)

        val end = System.currentTimeMillis() + 5000
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            // WeChat answers by opening the app's entry screen.
            shadowOf(app).nextStartedActivity?.let { Robolectric.buildActivity(WXEntryActivity::class.java, it).setup() }
        }
        assertEquals(listOf("success"), outcomes)
        assertEquals(LoginType.WX_CODE, result!!.loginType)
        assertEquals("wx-code-1", result!!.loginToken.code)
    }
}
