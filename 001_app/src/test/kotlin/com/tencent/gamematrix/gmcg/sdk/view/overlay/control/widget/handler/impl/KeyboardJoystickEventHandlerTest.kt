package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.impl

import android.app.Application
import com.tencent.gamematrix.gmcg.api.GmCgKeyEvent
import com.tencent.gamematrix.gmcg.api.GmCgMotionEvent
import com.tencent.gamematrix.gmcg.sdk.event.DcMsgSender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyboardJoystickEventHandlerTest {
    @Test
    fun aHeldDirectionIsReleasedWithTheKeyThatWasPressed() {
        val sent = mutableListOf<String>()
        // One handler serves every keyboard joystick of the layout (WidgetsManager).
        val handler = KeyboardJoystickEventHandler(object : DcMsgSender {
            override fun send(byteBuffer: ByteBuffer?) {}
            override fun send(event: GmCgMotionEvent?) {}
            override fun send(keyEvent: GmCgKeyEvent) {
                sent.add((if (keyEvent.keyAction == 0) "down " else "up ") + keyEvent.keyCode)
            }
        })
        val wasd = listOf(87, 83, 65, 68)
        val arrows = listOf(38, 40, 37, 39)

        handler.onDrag(0f, 0f, 90f, 1f, 1, 1, wasd)
        handler.onDrag(0f, 0f, -90f, 1f, 1, 1, arrows)
        handler.onUp()

        assertEquals(listOf("down 87", "up 87", "down 40", "up 40"), sent)
    }
}
