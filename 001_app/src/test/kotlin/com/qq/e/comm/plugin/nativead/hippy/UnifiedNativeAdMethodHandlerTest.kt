package com.qq.e.comm.plugin.nativead.hippy

import android.app.Application
import com.tencent.ams.dsdk.event.DKMethodHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnifiedNativeAdMethodHandlerTest {

    @Test
    fun aPageAskingWhetherAnOffScreenAdIsVisibleIsToldItIsNot() {
        val handler = UnifiedNativeAdMethodHandler(null, null)
        handler.visibilityChecker = UnifiedNativeAdMethodHandler.VisibilityChecker { false }
        handler.setVisible(true)
        val replies = ArrayList<Any?>()

        assertTrue(handler.invoke(null, "isVisible", JSONObject(), DKMethodHandler.Callback { replies.add(it) }))

        assertEquals(1, replies.size)
        assertEquals(0, JSONObject(replies[0] as String).getInt("isVisible"))
    }
}
