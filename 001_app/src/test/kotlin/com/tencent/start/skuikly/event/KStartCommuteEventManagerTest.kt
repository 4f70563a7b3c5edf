package com.tencent.start.skuikly.event

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.tencent.kuikly.core.module.NotifyModule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as PageJson

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KStartCommuteEventManagerTest {

    /** A page that answers the app's requests the way the pages' event bridge does. */
    private fun answeringPage(answer: String) = NotifyModule().addNotify("native-to-jalderel") { data ->
        val request = data ?: return@addNotify
        NotifyModule().postNotify("native-to-jalderel-callback", PageJson()
            .put("eventName", request.optString("eventName"))
            .put("eventParam", PageJson().put("firstGameIcon", answer).toString()))
    }

    @Test
    fun aRequestReachesThePageAndItsAnswerRunsTheCallbackOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = KStartCommuteEventManager(activity)
        manager.attach(null)
        val listening = answeringPage("icon.png")
        val answers = ArrayList<JSONObject>()

        manager.sendEvent("StartHomeRefreshNewestMyGame", mapOf("tab" to "0")) { answers.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("icon.png"), answers.map { it.optString("firstGameIcon") })
        NotifyModule().removeNotify("native-to-jalderel", listening)
        manager.release()
    }

    @Test
    fun anAnswerAfterReleaseRunsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = KStartCommuteEventManager(activity)
        manager.attach(null)
        var answer: JSONObject? = null
        manager.sendEvent("StartHomeRefreshNewestMyGame") { answer = it }
        manager.release()
        val listening = answeringPage("late.png")
        NotifyModule().postNotify("native-to-jalderel", PageJson().put("eventName", "StartHomeRefreshNewestMyGame"))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(answer)
        NotifyModule().removeNotify("native-to-jalderel", listening)
    }
}
