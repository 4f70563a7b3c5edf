package com.tencent.start.web

import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebControllerTest {
    private val calls = ArrayList<String>()
    private val callBack = object : WebController.CallBack {
        override fun callTangramJs(cmd: String) {
            calls.add(cmd)
        }
    }

    @Test
    fun withNoAdThePageHearsTheErrorAndNoTimeIsAdded() {
        CloudPlatform.get().load("""{"user": {"userId": "u1", "playTime": 600}}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        WebController.Builder().setActivity(activity).setCallBack(callBack).create(true).show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("onTangramRewardAd('error')"), calls)
        assertEquals(600L, CloudPlatform.get().`object`("user").getLong("playTime"))
    }
}
