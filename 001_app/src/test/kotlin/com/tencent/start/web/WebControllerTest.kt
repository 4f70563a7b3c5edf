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
import java.time.Duration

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
    fun thePagesAdPlaysAndItsRewardAddsPlayTimeOnThePlatform() {
        CloudPlatform.get().load(
            """{"user": {"userId": "u1", "playTime": 600},
                "ads": {"YOUR_POS_ID_D": [{"title": "reward", "imgUrl": "ad.png", "duration": 3, "reward": 1800}]}}"""
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        WebController.Builder().setActivity(activity).setCallBack(callBack).create(false).show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(listOf("onTangramRewardAd('show')", "onTangramRewardAd('reward')"), calls)
        assertEquals(2400L, CloudPlatform.get().`object`("user").getLong("playTime"))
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
